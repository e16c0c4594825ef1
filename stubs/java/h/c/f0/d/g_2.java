// Stand-in for RxJava 2's BlockingMultiObserver under its obfuscated name h.c.f0.d.g (the served
// class is final): a SingleObserver that hands on to one; a() = blockingGet.
package h.c.f0.d;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingMultiObserver;

public final class g_2<T> implements SingleObserver<T> {

    final BlockingMultiObserver<T> observer = new BlockingMultiObserver<>();

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {
        observer.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    /** blockingGet: waits for the value; an error is thrown */
    public T a() {
        return observer.blockingGet();
    }
}
