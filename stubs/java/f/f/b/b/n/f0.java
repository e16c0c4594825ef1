// Stand-in for Play services' Task implementation under its obfuscated name f.f.b.b.n.f0 (d =
// canceled, b = addOnCompleteListener(executor, listener)): hands on to a Task of the served
// com.google.android.gms.tasks.
package f.f.b.b.n;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class f0<T> extends i_2<T> {

    public boolean d;
    final Task<T> task;

    public f0(Task<T> task) {
        this.task = task;
    }

    @Override
    public boolean j() {
        return task.isComplete();
    }

    @Override
    public boolean k() {
        return !d && task.isSuccessful();
    }

    /** addOnCompleteListener */
    public f0<T> b(Executor executor, OnComplete<T> listener) {
        task.addOnCompleteListener(executor, done -> listener.a(this));
        return this;
    }

    @Override
    public <R> i_2<R> l(Continuation<? super T, R> continuation) {
        return new f0<>(task.onSuccessTask(Runnable::run, result -> ((f0<R>) continuation.a(result)).task));
    }
}
