// Stand-in for Play services' Task implementation under its obfuscated name f.f.b.b.n.f0 (d =
// canceled, b = addOnCompleteListener(executor, listener)): completes once, with a value or an
// exception, and then runs its listeners on their executors.
package f.f.b.b.n;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class f0<T> extends i_2<T> {

    public boolean d;
    boolean complete;
    T result;
    Exception exception;
    final List<Runnable> pending = new ArrayList<>();

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    void finish(T value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : run) listener.run();
    }

    @Override
    public synchronized boolean j() {
        return complete;
    }

    @Override
    public synchronized boolean k() {
        return complete && !d && exception == null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** addOnCompleteListener */
    public f0<T> b(Executor executor, OnComplete<T> listener) {
        Runnable call = () -> executor.execute(() -> listener.a(this));
        synchronized (this) {
            if (!complete) {
                pending.add(call);
                return this;
            }
        }
        call.run();
        return this;
    }

    @Override
    public <R> i_2<R> l(Continuation<? super T, R> continuation) {
        f0<R> next = new f0<>();
        b(Runnable::run, task -> {
            if (!k()) {
                next.setException(exception != null ? exception : new IllegalStateException("canceled"));
                return;
            }
            try {
                f0<R> then = (f0<R>) continuation.a(result);
                then.b(Runnable::run, done -> {
                    if (then.k()) next.setResult(then.getResult());
                    else next.setException(then.getException());
                });
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }
}
