// Stand-in for FirebaseApp under its obfuscated name f.f.e.c (b = getInstance, e = initializeApp,
// a = checkNotDeleted; d holds its components, of which the code asks for Remote Config, f.f.e.t.q).
package f.f.e;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.FirebaseApp;

public class c {

    protected static c instance;

    public final Context context;
    public final Components d;

    protected c(Context context) {
        this.context = context;
        this.d = new Components(context);
    }

    /** getInstance: throws when no app was initialised in this process */
    public static c b() {
        synchronized (c.class) {
            if (instance == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return instance;
        }
    }

    /** initializeApp */
    public static c e(Context context) {
        return FirebaseApp.initializeApp(context);
    }

    /** checkNotDeleted: an app here is never deleted */
    public void a() {
    }

    public static final class Components {
        final Context context;
        final Map<Class<?>, Object> components = new HashMap<>();

        Components(Context context) {
            this.context = context;
        }

        /** get: one instance of each component per app */
        public synchronized <T> T a(Class<T> type) {
            Object component = components.get(type);
            if (component == null && type == f.f.e.t.q.class) {
                component = new f.f.e.t.q(context);
                components.put(type, component);
            }
            return type.cast(component);
        }
    }
}
