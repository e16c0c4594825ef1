// Stand-in for Dagger's DoubleCheck under its obfuscated name g.a.a: a() = DoubleCheck.provider,
// handed on to the served dagger runtime (each provider builds its value once).
package g.a;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class a {
    private a() {
    }

    /** DoubleCheck.provider; a provider of a subtype serves as one of its supertype */
    @SuppressWarnings("unchecked")
    public static <T> Provider<T> a(Provider<? extends T> delegate) {
        return DoubleCheck.provider((Provider<T>) delegate);
    }
}
