// Stand-in for OneSignal 3 (obfuscated f.h.z1 = OneSignal), a push service that cannot be had here.
// It keeps the init settings, the handlers and the user's tags in memory; no push arrives from
// outside, and the tags go nowhere.
package f.h;

import android.content.Context;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class z1 {

    /** InFocusDisplayOption: how a push received while the app is open is shown. */
    public enum s {
        None,
        InAppAlert,
        Notification
    }

    /** NotificationOpenedHandler. */
    public interface p {
        /** notificationOpened */
        void a(d1 notification);
    }

    /** NotificationReceivedHandler. */
    public interface r {
        void a(d1 notification);
    }

    /** ChangeTagsUpdateHandler. */
    public interface e {
    }

    /** Builder of the init settings (OneSignal.startInit). */
    public static class f_2 {
        public Context a;
        public p b;
        public r c;
        /** unsubscribeWhenNotificationsAreDisabled */
        public boolean g;
        /** set when the display option was chosen before init */
        public boolean i;
        public s j = s.InAppAlert;

        public f_2(Context context) {
            a = context;
        }
    }

    /** The current init settings. */
    public static f_2 F = new f_2(null);

    public static Context appContext;
    public static String projectNumber;
    public static String appId;
    public static p openedHandler;
    public static r receivedHandler;

    public static final Map<String, String> tags = new LinkedHashMap<>();

    /** startInit */
    public static f_2 L(Context context) {
        return new f_2(context);
    }

    /** init */
    public static void w(Context context, String googleProjectNumber, String oneSignalAppId,
                         p notificationOpenedHandler, r notificationReceivedHandler) {
        appContext = context.getApplicationContext();
        projectNumber = googleProjectNumber;
        appId = oneSignalAppId;
        openedHandler = notificationOpenedHandler;
        receivedHandler = notificationReceivedHandler;
    }

    /** sendTag: an empty or null value deletes the tag. */
    public static void F(String key, String value) {
        synchronized (tags) {
            if (value == null || value.isEmpty()) {
                tags.remove(key);
            } else {
                tags.put(key, value);
            }
        }
    }

    /** deleteTags */
    public static void g(Collection<String> keys, e handler) {
        synchronized (tags) {
            for (String key : keys) {
                tags.remove(key);
            }
        }
    }

    /**
     * Whether the named call must be refused for want of the user's privacy consent; this
     * stand-in requires no consent.
     */
    public static boolean J(String methodName) {
        return false;
    }
}
