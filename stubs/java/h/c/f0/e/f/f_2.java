// RxJava 2's SingleObserveOn under its obfuscated name h.c.f0.e.f.f (the served class is final): a
// Single that hands its result on on the scheduler; hands on to the served operator.
package h.c.f0.e.f;

import h.c.w;
import h.c.x;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleObserveOn;

public final class f_2<T> extends x<T> {

    public final SingleSource<T> source;
    public final w scheduler;

    public f_2(SingleSource<T> source, w scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        new SingleObserveOn<T>(source, scheduler).subscribe(observer);
    }
}
