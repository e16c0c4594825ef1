// Stand-in for DBFlow 4's From (obfuscated f.i.a.a.f.e.e): a select on one model's table.
package f.i.a.a.f.e;

import java.util.List;

public class e_2<T> {

    public final m_2 select;
    public final Class<T> table;

    public e_2(m_2 select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    /** queryList: every row of the table */
    public List<T> g() {
        return new n_2<>(this).g();
    }
}
