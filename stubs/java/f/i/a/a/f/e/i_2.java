// Stand-in for DBFlow 4's Operator (obfuscated f.i.a.a.f.e.i): column = value, the value passed as a
// parameter (booleans as 1/0, as the tables store them).
package f.i.a.a.f.e;

import java.util.List;

public class i_2 implements l_2 {

    public final String column;
    public final Object value;

    public i_2(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        if (value == null) {
            sql.append(column).append(" IS NULL");
            return;
        }
        sql.append(column).append("=?");
        if (value instanceof Boolean) {
            args.add((Boolean) value ? "1" : "0");
        } else {
            args.add(String.valueOf(value));
        }
    }
}
