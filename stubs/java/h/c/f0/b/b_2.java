// RxJava 2's ObjectHelper under its obfuscated name h.c.f0.b.b (b = requireNonNull): hands on to the
// served io.reactivex.internal.functions.ObjectHelper.
package h.c.f0.b;

import io.reactivex.internal.functions.ObjectHelper;

public final class b_2 {

    private b_2() {
    }

    /** requireNonNull */
    public static <T> T b(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
