// Stand-in for Firebase Crashlytics under its obfuscated name f.f.e.i.d (a = getInstance, b = log;
// field a is its core, whose g is the controller that writes non-fatal reports on its worker).
// com.google.firebase.crashlytics.FirebaseCrashlytics is the same object.
package f.f.e.i;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class d_2 {

    public final Core a = new Core();
    public final List<String> logs = new ArrayList<>();
    public final Map<String, String> keys = new HashMap<>();
    public String userId;

    /** getInstance */
    public static d_2 a() {
        return FirebaseCrashlytics.getInstance();
    }

    /** log */
    public void b(String message) {
        synchronized (logs) {
            logs.add(message);
        }
        Log.d("FirebaseCrashlytics", message);
    }

    public static final class Core {
        /** the controller */
        public final f.f.e.i.e.k.w g = new f.f.e.i.e.k.w();
    }
}
