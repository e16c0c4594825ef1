// Stand-in for DBFlow 4's BaseRXModel (obfuscated f.i.a.a.e.b.a): a model that deletes and saves itself
// through its registered adapter; c() gives the save as an RxJava Single.
package f.i.a.a.e.b;

import com.raizlabs.android.dbflow.config.FlowManager;

public class a {

    @SuppressWarnings("unchecked")
    private f.i.a.a.g.e_2<a> modelAdapter() {
        return (f.i.a.a.g.e_2<a>) FlowManager.g(getClass());
    }

    /** delete: removes this model's row now */
    public boolean a() {
        return modelAdapter().delete(this);
    }

    /** the Rx adapter of this model's table */
    public e_2<a> b() {
        return new e_2<>(modelAdapter());
    }

    /** save, run when the Single is subscribed to */
    public h.c.x<Boolean> c() {
        return h.c.x.e(new c(b(), this));
    }
}
