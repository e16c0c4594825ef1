// RxJava 2's ObservableCreate under its obfuscated name h.c.f0.e.e.a0 (a = its emitter, whose a() is
// onError): an Observable made by h.c.r; hands on to the served Observable.create.
package h.c.f0.e.e;

import h.c.q;
import h.c.r;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

public final class a0<T> extends Observable<T> {

    public final r<T> source;

    public a0(r<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.<T>create(emitter -> source.a(new a<>(emitter))).subscribe(observer);
    }

    public static final class a<T> implements q<T> {

        public final ObservableEmitter<T> emitter;

        public a(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onNext(T value) {
            emitter.onNext(value);
        }

        /** onError */
        public void a(Throwable error) {
            emitter.onError(error);
        }
    }
}
