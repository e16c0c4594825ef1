// Stand-in for DBFlow 4's Select (obfuscated f.i.a.a.f.e.m): the column list of a query; none means all.
package f.i.a.a.f.e;

import f.i.a.a.f.e.o.a;

public class m_2 {

    private final a[] properties;

    public m_2(a... properties) {
        this.properties = properties;
    }

    public String toSql() {
        if (properties.length == 0) {
            return "SELECT *";
        }
        StringBuilder sql = new StringBuilder("SELECT ");
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                sql.append(',');
            }
            sql.append(properties[i].name());
        }
        return sql.toString();
    }
}
