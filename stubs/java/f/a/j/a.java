// Stand-in for Play services' Tasks under the obfuscated name f.a.j.a (p = call(executor, callable),
// E0 = forResult).
package f.a.j;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import f.f.b.b.n.f0;

public final class a {
    private a() {
    }

    /** Tasks.call: runs the callable on the executor; the task completes with its result */
    public static <T> f0<T> p(Executor executor, Callable<T> callable) {
        f0<T> task = new f0<>();
        executor.execute(() -> {
            T value;
            try {
                value = callable.call();
            } catch (Exception e) {
                task.setException(e);
                return;
            }
            task.setResult(value);
        });
        return task;
    }

    /** Tasks.forResult */
    public static <T> f0<T> E0(T value) {
        f0<T> task = new f0<>();
        task.setResult(value);
        return task;
    }
}
