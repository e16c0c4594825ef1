// Stand-in for DBFlow 4's DatabaseStatement (obfuscated f.i.a.a.g.h.d): a compiled SQLite statement
// whose values are bound by position.
package f.i.a.a.g.h;

import android.database.sqlite.SQLiteStatement;

public final class d_2 {

    public final SQLiteStatement statement;

    public d_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** bindLong */
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    /** bindNull */
    public void b(int index) {
        statement.bindNull(index);
    }

    /** bindStringOrNull */
    public void d(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
