// Stand-in for Crashlytics' background worker under its obfuscated name f.f.e.i.e.k.h: one thread
// that runs the submitted tasks in order (b = submit).
package f.f.e.i.e.k;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class h_2 {
    final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "crashlytics-worker");
        thread.setDaemon(true);
        return thread;
    });

    /** submit */
    public Future<?> b(Runnable task) {
        return executor.submit(task);
    }
}
