// Stand-in for the Tapjoy offerwall SDK (not served): connecting succeeds at once and keeps the user id;
// it counts the activities started between onActivityStart and onActivityStop.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

public class Tapjoy {

    public static String sdkKey;
    public static String userId;

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        Tapjoy.sdkKey = sdkKey;
        if (listener != null) {
            listener.onConnectSuccess();
        }
    }

    public static void setUserID(String userId) {
        Tapjoy.userId = userId;
    }

    public static int startedActivities;

    public static boolean isConnected() {
        return sdkKey != null;
    }

    public static void onActivityStart(Activity activity) {
        startedActivities++;
    }

    public static void onActivityStop(Activity activity) {
        startedActivities--;
    }
}
