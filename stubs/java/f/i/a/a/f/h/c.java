// Stand-in for DBFlow 4's ModelSaver (obfuscated f.i.a.a.f.h.c): saves, inserts, updates and deletes
// one model through its adapter's statements.
package f.i.a.a.f.h;

import f.i.a.a.g.e_2;
import f.i.a.a.g.h.d_2;
import f.i.a.a.g.h.g_2;

public class c<T> {

    protected e_2<T> adapter;

    public void setModelAdapter(e_2<T> adapter) {
        this.adapter = adapter;
    }

    /** getWritableDatabase */
    public g_2 b() {
        return adapter.database.getWritableDatabase();
    }

    /** Saves the model's foreign-key models, then updates its row, or inserts it if none exists. */
    public boolean save(T model, g_2 wrapper) {
        adapter.z(model, wrapper);
        boolean saved = adapter.a(model, wrapper) && update(model, wrapper);
        if (!saved) {
            saved = insertRow(model, wrapper) > -1;
        }
        return saved;
    }

    /** Inserts with the id bound (the adapter's m() and h()). */
    protected long insertRow(T model, g_2 wrapper) {
        d_2 statement = wrapper.compileStatement(adapter.m());
        try {
            adapter.h(statement, model);
            return inserted(model, wrapper, statement.executeInsert());
        } finally {
            statement.close();
        }
    }

    protected final long inserted(T model, g_2 wrapper, long id) {
        if (id > -1) {
            adapter.A(model, id);
            wrapper.definition.notifyTableChanged(adapter.s());
        }
        return id;
    }

    public boolean update(T model, g_2 wrapper) {
        d_2 statement = wrapper.compileStatement(adapter.v());
        try {
            adapter.i(statement, model);
            boolean updated = statement.executeUpdateDelete() > 0;
            if (updated) {
                wrapper.definition.notifyTableChanged(adapter.s());
            }
            return updated;
        } finally {
            statement.close();
        }
    }

    /** Deletes the model's row; a deleted model's id goes back to 0. */
    public boolean delete(T model, g_2 wrapper) {
        d_2 statement = wrapper.compileStatement(adapter.o());
        try {
            adapter.f(statement, model);
            boolean deleted = statement.executeUpdateDelete() > 0;
            if (deleted) {
                adapter.A(model, 0);
                wrapper.definition.notifyTableChanged(adapter.s());
            }
            return deleted;
        } finally {
            statement.close();
        }
    }
}
