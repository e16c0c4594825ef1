// Stand-in for DBFlow 4's Property (obfuscated f.i.a.a.f.e.o.b): a typed column of a model's table.
package f.i.a.a.f.e.o;

import f.i.a.a.f.e.i_2;

public class b_2<T> implements a {

    public final Class<?> table;
    public final String columnName;

    public b_2(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String name() {
        return "`" + columnName + "`";
    }

    /** eq */
    public i_2 b(T value) {
        return new i_2(name(), value);
    }

    /** is (the same test as eq) */
    public i_2 c(T value) {
        return new i_2(name(), value);
    }
}
