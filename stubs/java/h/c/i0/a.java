// Stand-in for RxJava 2's Schedulers under its obfuscated name h.c.i0.a: c is the io() scheduler,
// handed on to the served io.reactivex.schedulers.Schedulers.
package h.c.i0;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {
    private a() {
    }

    /** Schedulers.io() */
    public static final Scheduler c = Schedulers.io();
}
