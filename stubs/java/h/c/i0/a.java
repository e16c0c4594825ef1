// RxJava 2's Schedulers under its obfuscated name h.c.i0.a (c = io()): hands on to the served Schedulers.
package h.c.i0;

import h.c.w;
import io.reactivex.schedulers.Schedulers;

public final class a {

    /** io() */
    public static final w c = new w(Schedulers.io());

    private a() {
    }
}
