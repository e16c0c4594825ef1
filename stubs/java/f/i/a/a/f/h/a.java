// Stand-in for DBFlow 4's AutoIncrementModelSaver (obfuscated f.i.a.a.f.h.a): a model without an id
// yet is inserted without it (the adapter's q() and g()), and gets the id SQLite assigns.
package f.i.a.a.f.h;

import f.i.a.a.g.h.d_2;
import f.i.a.a.g.h.g_2;

public class a<T> extends c<T> {

    @Override
    protected long insertRow(T model, g_2 wrapper) {
        Number id = adapter.l(model);
        if (id != null && id.longValue() > 0) {
            return super.insertRow(model, wrapper);
        }
        d_2 statement = wrapper.compileStatement(adapter.q());
        try {
            adapter.g(statement, model, 0);
            return inserted(model, wrapper, statement.executeInsert());
        } finally {
            statement.close();
        }
    }
}
