// Stand-in for DBFlow 4's DatabaseWrapper (obfuscated f.i.a.a.g.h.g): an open SQLiteDatabase.
package f.i.a.a.g.h;

import android.database.sqlite.SQLiteDatabase;

import f.i.a.a.a.c;

public final class g_2 {

    public final SQLiteDatabase database;
    public final c definition;

    public g_2(SQLiteDatabase database, c definition) {
        this.database = database;
        this.definition = definition;
    }

    public d_2 compileStatement(String sql) {
        return new d_2(database.compileStatement(sql));
    }

    public h_2 rawQuery(String sql, String[] args) {
        return new h_2(database.rawQuery(sql, args));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
