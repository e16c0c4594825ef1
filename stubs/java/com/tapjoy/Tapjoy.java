// Stand-in for the Tapjoy offerwall SDK (not served): connecting succeeds at once and keeps the user id.
package com.tapjoy;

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
}
