// Stand-in for RxJava 2's internal Functions under its obfuscated name h.c.f0.b.a: the consumers that
// subscribe() uses, handed on from the served library.
package h.c.f0.b;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class a {

    /** emptyConsumer */
    public static final Consumer<Object> d = Functions.emptyConsumer();
    /** ON_ERROR_MISSING */
    public static final Consumer<Throwable> e = Functions.ON_ERROR_MISSING;

    private a() {
    }
}
