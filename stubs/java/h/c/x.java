// Stand-in for RxJava 2's Single under its obfuscated name h.c.x: a served io.reactivex.Single with the
// two members the code calls by that name.
package h.c;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Consumer;

public abstract class x<T> extends Single<T> {

    /** fromCallable */
    public static <T> x<T> e(Callable<? extends T> callable) {
        return new Source<>(Single.fromCallable(callable));
    }

    /** subscribe(onSuccess, onError) */
    public final h.c.f0.d.i_2<T> g(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return subscribeWith(new h.c.f0.d.i_2<T>(onSuccess, onError));
    }

    static final class Source<T> extends x<T> {
        private final Single<T> source;

        Source(Single<T> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(SingleObserver<? super T> observer) {
            source.subscribe(observer);
        }
    }
}
