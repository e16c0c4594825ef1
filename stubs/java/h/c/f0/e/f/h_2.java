// RxJava 2's SingleSubscribeOn under its obfuscated name h.c.f0.e.f.h (the served class is final): a
// Single that subscribes to its source on the scheduler; hands on to the served operator.
package h.c.f0.e.f;

import h.c.w;
import h.c.x;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

public final class h_2<T> extends x<T> {

    public final SingleSource<? extends T> source;
    public final w scheduler;

    public h_2(SingleSource<? extends T> source, w scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        new SingleSubscribeOn<T>(source, scheduler).subscribe(observer);
    }
}
