// Stand-in for DBFlow 4's SQLOperator (obfuscated f.i.a.a.f.e.l): one part of a WHERE clause.
package f.i.a.a.f.e;

import java.util.List;

public interface l_2 {

    /** Appends this condition's SQL, with a ? for each value, and adds the values to args. */
    void appendTo(StringBuilder sql, List<String> args);
}
