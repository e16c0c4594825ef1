// Stand-in for the merged static helper class f.h.q: only the member that the database code calls.
package f.h;

public final class q {

    private q() {
    }

    /** DBFlow's SQLite.select() with no columns: SELECT * */
    public static f.i.a.a.f.e.m_2 J0() {
        return new f.i.a.a.f.e.m_2(new f.i.a.a.f.e.o.a[0]);
    }
}
