// Stand-in for DBFlow 4's OperatorGroup (obfuscated f.i.a.a.f.e.j): conditions joined by AND/OR; a
// group used as a condition is put in parentheses.
package f.i.a.a.f.e;

import java.util.ArrayList;
import java.util.List;

public class j_2 implements l_2 {

    private final List<String> separators = new ArrayList<>();
    private final List<l_2> conditions = new ArrayList<>();
    private final boolean parenthesized;

    public j_2() {
        this(true);
    }

    j_2(boolean parenthesized) {
        this.parenthesized = parenthesized;
    }

    /** Adds a condition, joined to the ones before it by separator ("AND" or "OR"). */
    public j_2 l(String separator, l_2 condition) {
        separators.add(separator);
        conditions.add(condition);
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        if (parenthesized) {
            sql.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(' ').append(separators.get(i)).append(' ');
            }
            conditions.get(i).appendTo(sql, args);
        }
        if (parenthesized) {
            sql.append(')');
        }
    }
}
