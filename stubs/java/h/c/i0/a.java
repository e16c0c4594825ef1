// Stand-in for RxJava 2's Schedulers under its obfuscated name h.c.i0.a: c is the io() scheduler,
// handed on to the served io.reactivex.schedulers.Schedulers (an h.c.w, RxJava's Scheduler name).
package h.c.i0;

import h.c.w;
import io.reactivex.schedulers.Schedulers;

public final class a {
    private a() {
    }

    /** Schedulers.io() */
    public static final w c = new w(Schedulers.io());
}
