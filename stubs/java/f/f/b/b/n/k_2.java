// Stand-in for Play services' TaskExecutors under its obfuscated name f.f.b.b.n.k (a = MAIN_THREAD):
// hands on to the served one.
package f.f.b.b.n;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class k_2 {
    public static final Executor a = TaskExecutors.MAIN_THREAD;

    private k_2() {
    }
}
