// Stand-in for the Crashlytics worker's task wrapper under its obfuscated name f.f.e.i.e.k.i: runs
// the given task; a failure is logged, never thrown on the worker.
package f.f.e.i.e.k;

import android.util.Log;

public final class i_2 implements Runnable {
    final h_2 worker;
    final Runnable task;

    public i_2(h_2 worker, Runnable task) {
        this.worker = worker;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.e("FirebaseCrashlytics", "task failed", e);
        }
    }
}
