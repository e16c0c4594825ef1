// Stand-in for FirebaseInAppMessaging (obfuscated f.f.e.n.q), a service that cannot be had here:
// it keeps the listeners that the app adds (each once); no campaign message ever arrives.
package f.f.e.n;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class q {

    public static q instance;

    public final Set<FirebaseInAppMessagingClickListener> clickListeners = new LinkedHashSet<>();
    public final Set<FirebaseInAppMessagingDismissListener> dismissListeners = new LinkedHashSet<>();
    public final Set<u> impressionListeners = new LinkedHashSet<>();

    /** getInstance */
    public static synchronized q d() {
        if (instance == null) {
            instance = new q();
        }
        return instance;
    }

    /** addClickListener */
    public synchronized void a(FirebaseInAppMessagingClickListener listener) {
        clickListeners.add(listener);
    }

    /** addDismissListener */
    public synchronized void b(FirebaseInAppMessagingDismissListener listener) {
        dismissListeners.add(listener);
    }

    /** addImpressionListener */
    public synchronized void c(u listener) {
        impressionListeners.add(listener);
    }
}
