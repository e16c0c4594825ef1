// Stand-in for Play services' Tasks under the obfuscated name f.a.j.a (p = call(executor, callable),
// E0 = forResult): hands on to the served Tasks.
package f.a.j;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import f.f.b.b.n.f0;

public final class a {
    private a() {
    }

    /** Tasks.call: runs the callable on the executor; the task completes with its result */
    public static <T> f0<T> p(Executor executor, Callable<T> callable) {
        return new f0<>(Tasks.call(executor, callable));
    }

    /** Tasks.forResult */
    public static <T> f0<T> E0(T value) {
        return new f0<>(Tasks.forResult(value));
    }
}
