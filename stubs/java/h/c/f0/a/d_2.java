// Stand-in for RxJava 2's DisposableHelper under its obfuscated name h.c.f0.a.d: hands on to the served
// io.reactivex.internal.disposables.DisposableHelper.
package h.c.f0.a;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class d_2 {

    private d_2() {
    }

    /** dispose */
    public static boolean a(AtomicReference<Disposable> field) {
        return DisposableHelper.dispose(field);
    }
}
