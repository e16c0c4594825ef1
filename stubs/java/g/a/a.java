// Stand-in for Dagger's DoubleCheck under its obfuscated name g.a.a: a() = DoubleCheck.provider,
// handed on to the served dagger runtime (each provider builds its value once).
package g.a;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class a {
    private a() {
    }

    /** DoubleCheck.provider */
    public static <T> Provider<T> a(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }
}
