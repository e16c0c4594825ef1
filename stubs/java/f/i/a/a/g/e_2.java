// Stand-in for DBFlow 4's ModelAdapter (obfuscated f.i.a.a.g.e): the table of one model class. The
// app's adapters give the SQL, the value binding and the loading; this runs them on SQLite.
package f.i.a.a.g;

import java.util.Collection;

import f.i.a.a.a.c;
import f.i.a.a.f.e.j_2;
import f.i.a.a.f.h.b_2;
import f.i.a.a.g.h.d_2;
import f.i.a.a.g.h.g_2;
import f.i.a.a.g.h.h_2;

public abstract class e_2<T> {

    public final c database;
    /** the list saver, made on first use by its callers */
    public b_2<T> i;
    private f.i.a.a.f.h.c<T> modelSaver;

    public e_2(c databaseDefinition) {
        this.database = databaseDefinition;
    }

    /** exists */
    public abstract boolean a(T model, g_2 wrapper);

    /** the model class */
    public abstract Class<T> b();

    /** the condition on the primary key */
    public abstract j_2 c(T model);

    /** loadFromCursor */
    public abstract void d(h_2 cursor, T model);

    /** newInstance */
    public abstract T e();

    /** binds the DELETE of o() */
    public abstract void f(d_2 statement, T model);

    /** binds the columns after the id from start + 1 (the INSERT of q() with start 0) */
    public abstract void g(d_2 statement, T model, int start);

    /** binds the INSERT with id of m() */
    public abstract void h(d_2 statement, T model);

    /** binds the UPDATE of v() */
    public abstract void i(d_2 statement, T model);

    /** the model's auto-increment id */
    public abstract Number l(T model);

    /** INSERT with the id */
    public abstract String m();

    /** CREATE TABLE */
    public abstract String n();

    /** DELETE by id */
    public abstract String o();

    /** INSERT without the id */
    public abstract String q();

    /** the quoted table name */
    public abstract String s();

    /** UPDATE by id */
    public abstract String v();

    /** sets the model's auto-increment id */
    public abstract void A(T model, Number id);

    /** createSingleModelSaver */
    public f.i.a.a.f.h.c<T> j() {
        return new f.i.a.a.f.h.c<>();
    }

    /** getModelSaver */
    public synchronized f.i.a.a.f.h.c<T> r() {
        if (modelSaver == null) {
            modelSaver = j();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    /** deleteAll, in one transaction */
    public void k(Collection<T> models) {
        if (models.isEmpty()) {
            return;
        }
        g_2 wrapper = database.getWritableDatabase();
        wrapper.beginTransaction();
        try {
            for (T model : models) {
                r().delete(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    /** save, on the given database */
    public boolean y(T model, g_2 wrapper) {
        return r().save(model, wrapper);
    }

    /** saveForeignKeys: saves the models this one refers to; none by default */
    public void z(T model, g_2 wrapper) {
    }

    public boolean save(T model) {
        return y(model, database.getWritableDatabase());
    }

    public boolean delete(T model) {
        return r().delete(model, database.getWritableDatabase());
    }
}
