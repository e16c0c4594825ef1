// Stand-in for DBFlow 4's save callable of the Rx adapter (obfuscated f.i.a.a.e.b.c): saves the model
// when called.
package f.i.a.a.e.b;

import java.util.concurrent.Callable;

public final class c implements Callable<Boolean> {

    private final e_2<a> adapter;
    private final a model;

    @SuppressWarnings("unchecked")
    public c(e_2<?> adapter, a model) {
        this.adapter = (e_2<a>) adapter;
        this.model = model;
    }

    @Override
    public Boolean call() {
        return adapter.save(model);
    }
}
