// Stand-in for DBFlow 4's Queriable (obfuscated f.i.a.a.f.g.c): a query that gives a cursor.
package f.i.a.a.f.g;

import f.i.a.a.g.h.h_2;

public interface c {

    /** query: runs the query; the caller closes the cursor */
    h_2 i();
}
