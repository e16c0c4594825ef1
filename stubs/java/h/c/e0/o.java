// Stand-in for RxJava 2's Function under its obfuscated name h.c.e0.o: the served
// io.reactivex.functions.Function.
package h.c.e0;

import io.reactivex.functions.Function;

public interface o<T, R> extends Function<T, R> {
}
