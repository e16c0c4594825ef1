// Stand-in for DBFlow 4's ListModelSaver (obfuscated f.i.a.a.f.h.b): saves a list of models in one
// transaction with a model saver.
package f.i.a.a.f.h;

import java.util.Collection;

import f.i.a.a.g.h.g_2;

public class b_2<T> {

    /** the model saver */
    public final c<T> a;

    public b_2(c<T> modelSaver) {
        this.a = modelSaver;
    }

    /** saveAll */
    public void b(Collection<T> models, g_2 wrapper) {
        if (models.isEmpty()) {
            return;
        }
        wrapper.beginTransaction();
        try {
            for (T model : models) {
                a.save(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }
}
