// Stand-in for Play services' TaskExecutors under its obfuscated name f.f.b.b.n.k (a = MAIN_THREAD).
package f.f.b.b.n;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private k_2() {
    }
}
