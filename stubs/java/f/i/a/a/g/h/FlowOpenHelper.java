// Stand-in for DBFlow 4's open helper: opens the database file of a DatabaseDefinition (f.i.a.a.a.c)
// and creates the tables of its model adapters.
package f.i.a.a.g.h;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import f.i.a.a.a.c;
import f.i.a.a.g.e_2;

public final class FlowOpenHelper extends SQLiteOpenHelper {

    private final c database;
    private g_2 wrapper;

    public FlowOpenHelper(Context context, c database) {
        super(context, database.f(), null, database.getDatabaseVersion());
        this.database = database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        for (e_2<?> adapter : database.modelAdapters()) {
            db.execSQL(adapter.n());
        }
    }

    /** getDatabase: opens the file (creating the tables) and wraps it */
    public synchronized g_2 u() {
        SQLiteDatabase db = getWritableDatabase();
        if (wrapper == null || wrapper.database != db) {
            wrapper = new g_2(db, database);
        }
        return wrapper;
    }
}
