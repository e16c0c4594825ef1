// Stand-in for DBFlow 4's Where (obfuscated f.i.a.a.f.e.n): conditions and order of a select, run on
// the model's database; values go to SQLite as parameters.
package f.i.a.a.f.e;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

import f.i.a.a.f.e.o.a;
import f.i.a.a.g.h.g_2;
import f.i.a.a.g.h.h_2;

public class n_2<T> {

    public final e_2<T> from;
    /** the conditions, joined at the top level without parentheses */
    public final j_2 e = new j_2(false);
    private final List<String> orderBy = new ArrayList<>();

    public n_2(e_2<T> from, l_2... conditions) {
        this.from = from;
        for (l_2 condition : conditions) {
            e.l("AND", condition);
        }
    }

    /** orderBy */
    public n_2<T> k(a property, boolean ascending) {
        orderBy.add(property.name() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    private String toSql(List<String> args, String limit) {
        StringBuilder sql = new StringBuilder(from.select.toSql())
                .append(" FROM ").append(FlowManager.j(from.table));
        if (!e.isEmpty()) {
            sql.append(" WHERE ");
            e.appendTo(sql, args);
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(",", orderBy));
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    private h_2 query(g_2 wrapper, String limit) {
        List<String> args = new ArrayList<>();
        String sql = toSql(args, limit);
        return wrapper.rawQuery(sql, args.toArray(new String[0]));
    }

    private g_2 database() {
        return FlowManager.g(from.table).database.getWritableDatabase();
    }

    /** hasData, on the given database */
    public boolean c(g_2 wrapper) {
        h_2 cursor = query(wrapper, "1");
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /** querySingle: the first row, or null */
    public T f() {
        List<T> rows = load(query(database(), "1"));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** queryList */
    public List<T> g() {
        return load(query(database(), null));
    }

    private List<T> load(h_2 cursor) {
        f.i.a.a.g.e_2<T> adapter = FlowManager.g(from.table);
        List<T> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.e();
                adapter.d(cursor, model);
                rows.add(model);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
