// Stand-in for Firebase Analytics (not served): keeps the events, user properties and user id in
// memory and logs them. a_5 is the internal delegate that the code calls as a_5.zza(...).
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    static FirebaseAnalytics instance;

    public final Measurement a_5 = new Measurement();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a_5.zza(name, params);
    }

    public void setUserProperty(String name, String value) {
        a_5.zza(name, value);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName != null ? screenName : activity.getClass().getSimpleName());
        params.putString("screen_class", screenClassOverride);
        a_5.zza("screen_view", params);
    }

    public static final class Measurement {
        /** event names in the order logged, and their parameters (null when none) */
        public final List<String> events = new ArrayList<>();
        public final List<Bundle> eventParams = new ArrayList<>();
        public final Map<String, String> userProperties = new HashMap<>();
        public String userId;

        /** setUserId */
        public synchronized void zza(String id) {
            userId = id;
        }

        /** logEvent */
        public synchronized void zza(String name, Bundle params) {
            events.add(name);
            eventParams.add(params);
            Log.d("FirebaseAnalytics", "event " + name + (params == null ? "" : " " + params));
        }

        /** setUserProperty */
        public synchronized void zza(String name, String value) {
            userProperties.put(name, value);
            Log.d("FirebaseAnalytics", "user property " + name + " = " + value);
        }
    }
}
