// Stand-in for Crashlytics' write-non-fatal task under its obfuscated name f.f.e.i.e.k.n: keeps the
// exception in the controller's reports and logs it with the thread and time it was caught on.
package f.f.e.i.e.k;

import android.util.Log;

import java.util.Date;

public final class n_2 implements Runnable {
    final w controller;
    final Date date;
    final Throwable throwable;
    final Thread thread;

    public n_2(w controller, Date date, Throwable throwable, Thread thread) {
        this.controller = controller;
        this.date = date;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        synchronized (controller.reports) {
            controller.reports.add(throwable);
        }
        Log.e("FirebaseCrashlytics", "non-fatal on " + thread.getName() + " at " + date, throwable);
    }
}
