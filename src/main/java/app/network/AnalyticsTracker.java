/*
 * Wraps the FirebaseAnalytics instance for the given Context, handing the device's Android ID to
 * a_5.zza once at construction and sending named events, with or without a Bundle, through the
 * same a_5.
 */
package app.network;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

    public FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        firebaseAnalytics.a_5.zza(androidId);
    }

    public void logEvent(String event) {
        firebaseAnalytics.a_5.zza(event, (Bundle) null);
    }

    public void logEventWithParams(String event, Bundle bundle) {
        firebaseAnalytics.a_5.zza(event, bundle);
    }
}
