package app.data;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.network.AnalyticsTracker;
import app.network.Logger;

public class LockscreenTracker {

    public CameraChecker cameraChecker;
    public ApiService settings;
    public AnalyticsTracker analytics;
    public Context context;
    public final KeyguardManager keyguard;

    public LockscreenTracker(Context context, @NonNull ApiService settings, AnalyticsTracker analytics, CameraChecker cameraChecker) {
        this.settings = settings;
        this.analytics = analytics;
        this.cameraChecker = cameraChecker;
        // Resolved once, because isDeviceSecure is read on every settings change.
        keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        this.context = context;
    }

    /**
     * Logs the change event first, then three values: the current lockscreen setting, device
     * security and available cameras. Keys are sent as written, so renaming them changes what
     * analytics receives.
     */
    public void trackLockscreenSettings(boolean z, String source) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("lockscreen_enabled", z);
        bundle.putString("source", source);
        analytics.tracker.a_5.zza("lockscreen_settings_changed", bundle);
        analytics.tracker.a_5.zza("lockscreen_enabled", String.valueOf(settings.isEnabled()));
        analytics.tracker.a_5.zza("device_secure", String.valueOf(keyguard.isDeviceSecure()));
        // Both cameras give "both", only secure gives "secure", only default gives "default", and
        // neither gives "none".
        analytics.tracker.a_5.zza("cameras_available", (!cameraChecker.hasSecureCamera() || !cameraChecker.hasCamera()) ? cameraChecker.hasSecureCamera() ? "secure" : cameraChecker.hasCamera() ? "default" : "none" : "both");
    }

    public void trackNotificationSearch(String term) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("notificaiton_search", term);
            analytics.tracker.a_5.zza("unlock", bundle);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "trackNotificaitonSearchEvent failed", e);
            analytics.tracker.a_5.zza("error_track_notificaiton_search", (Bundle) null);
        }
    }
}
