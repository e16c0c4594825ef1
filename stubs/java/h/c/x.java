// Stand-in for RxJava 2's Single under its obfuscated name h.c.x: a served io.reactivex.Single with the
// members the code calls by that name. The served Retrofit adapter makes io.reactivex.Single, so
// callAdapterFactory() lets Retrofit interfaces return h.c.x: it hands on to that adapter and wraps.
package h.c;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class x<T> extends Single<T> {

    /** fromCallable */
    public static <T> x<T> e(Callable<? extends T> callable) {
        return new Source<>(Single.fromCallable(callable));
    }

    /** subscribe(onSuccess, onError) */
    public final h.c.f0.d.i_2<T> g(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return subscribeWith(new h.c.f0.d.i_2<T>(onSuccess, onError));
    }

    /** subscribe(observer) */
    public final void b(SingleObserver<? super T> observer) {
        subscribe(observer);
    }

    /** Retrofit call adapters for methods that return h.c.x<T>, made as RxJava2CallAdapterFactory makes Single<T>. */
    public static CallAdapter.Factory callAdapterFactory() {
        return new CallAdapter.Factory() {
            final RxJava2CallAdapterFactory served = RxJava2CallAdapterFactory.create();

            @Override
            public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                if (getRawType(returnType) != x.class || !(returnType instanceof ParameterizedType)) {
                    return null;
                }
                final Type[] arguments = ((ParameterizedType) returnType).getActualTypeArguments();
                Type single = new ParameterizedType() {
                    @Override public Type[] getActualTypeArguments() { return arguments; }
                    @Override public Type getRawType() { return Single.class; }
                    @Override public Type getOwnerType() { return null; }
                };
                @SuppressWarnings("unchecked")
                final CallAdapter<Object, Single<Object>> adapter =
                        (CallAdapter<Object, Single<Object>>) served.get(single, annotations, retrofit);
                return new CallAdapter<Object, x<Object>>() {
                    @Override
                    public Type responseType() {
                        return adapter.responseType();
                    }

                    @Override
                    public x<Object> adapt(Call<Object> call) {
                        return new Source<>(adapter.adapt(call));
                    }
                };
            }
        };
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
