// Stand-in for DBFlow 4's FlowCursor (obfuscated f.i.a.a.g.h.h): a cursor with by-name getters that
// read a missing column or NULL as the type's default.
package f.i.a.a.g.h;

import android.database.Cursor;
import android.database.CursorWrapper;

public final class h_2 extends CursorWrapper {

    /** the wrapped cursor */
    public final Cursor a;

    public h_2(Cursor cursor) {
        super(cursor);
        this.a = cursor;
    }

    /** getBooleanOrDefault by index: a non-zero integer is true */
    public boolean c(int index) {
        return index != -1 && !isNull(index) && getInt(index) != 0;
    }

    /** getIntOrDefault by column name */
    public int d(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? 0 : getInt(index);
    }

    /** getLongOrDefault by column name */
    public long e(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? 0L : getLong(index);
    }

    /** getStringOrDefault by column name */
    public String f(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? null : getString(index);
    }
}
