/*
 * Builds analytics bundles for lockscreen settings and lockscreen content events and passes them
 * to analytics.firebaseAnalytics. Each content event reads the content types of ContentMeta2
 * objects and names them through ContentType. Every method except trackLockscreenSettings catches
 * any exception, logs it, and passes an error event with no bundle in place of the original. The
 * settings method also passes current values: whether ApiService reports the feature enabled,
 * whether the device is secure, and which camera intents CameraChecker finds.
 */
package app.data;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.content.meta.ContentMeta2;
import app.network.AnalyticsTracker;
import app.network.Logger;

import lanvora.sdk.protobuf.ContentType;

public class LockscreenTracker {

    public CameraChecker cameraChecker;
    public ApiService settings;
    public AnalyticsTracker analytics;
    public Context context;
    /**
     * Read only in trackLockscreenSettings, for isDeviceSecure().
     */
    public final KeyguardManager keyguard;

    public LockscreenTracker(Context context, @NonNull ApiService settings, AnalyticsTracker analytics, CameraChecker cameraChecker) {
        this.settings = settings;
        this.analytics = analytics;
        this.cameraChecker = cameraChecker;
        keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        this.context = context;
    }

    /**
     * z is the new enabled state and source tells where the change came from; unlike the other
     * methods, exceptions here are not caught.
     */
    public void trackLockscreenSettings(boolean z, String source) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("lockscreen_enabled", z);
        bundle.putString("source", source);
        analytics.firebaseAnalytics.a_5.zza("lockscreen_settings_changed", bundle);
        analytics.firebaseAnalytics.a_5.zza("lockscreen_enabled", String.valueOf(settings.isEnabled()));
        analytics.firebaseAnalytics.a_5.zza("device_secure", String.valueOf(keyguard.isDeviceSecure()));
        // Four outcomes: both intents resolve gives "both", only the secure one gives "secure",
        // only the plain one gives "default", and neither gives "none".
        analytics.firebaseAnalytics.a_5.zza("cameras_available", (!cameraChecker.hasSecureCamera() || !cameraChecker.hasCamera()) ? cameraChecker.hasSecureCamera() ? "secure" : cameraChecker.hasCamera() ? "default" : "none" : "both");
    }

    public void trackNotificationSearch(String term) {
        // Any failure while building or passing the bundle is replaced by a bare error event.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("notificaiton_search", term);
            analytics.firebaseAnalytics.a_5.zza("notificaiton_search", bundle);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "trackNotificaitonSearchEvent failed", e);
            analytics.firebaseAnalytics.a_5.zza("error_track_notificaiton_search", (Bundle) null);
        }
    }

    /**
     * The unlock event: which content types the slots had, whether each had loaded, and how many
     * times "more news" was pressed. An event that can't be built (no content, unknown type) is
     * replaced by an error event.
     */
    public void trackLockscreenLoadFinished(ContentMeta2 mpuContent, ContentMeta2 bannerContent, boolean mpuLoadFinished, boolean bannerLoadFinished, int nextClickCount) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("mpu_type", ContentType.valueOf(mpuContent.contentType).toString());
            bundle.putString("banner_type", ContentType.valueOf(bannerContent.contentType).toString());
            bundle.putBoolean("mpu_load_finished", mpuLoadFinished);
            bundle.putBoolean("banner_load_finished", bannerLoadFinished);
            bundle.putInt("next_click_count", nextClickCount);
            analytics.firebaseAnalytics.a_5.zza("unlock", bundle);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "trackLockscreenLoadFinished failed", e);
            analytics.firebaseAnalytics.a_5.zza("error_track_unlock_event", (Bundle) null);
        }
    }

    /**
     * Takes the banner meta first, the reverse of trackLockscreenLoadFinished, and carries no load
     * flags.
     */
    public void trackLockscreenNextClicked(ContentMeta2 bannerContent, ContentMeta2 mpuContent, int nextClickCount) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("banner_type", ContentType.valueOf(bannerContent.contentType).toString());
            bundle.putString("mpu_type", ContentType.valueOf(mpuContent.contentType).toString());
            bundle.putInt("next_click_count", nextClickCount);
            analytics.firebaseAnalytics.a_5.zza("lockscreen_next_clicked", bundle);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "trackLockscreenNextClicked failed", e);
            analytics.firebaseAnalytics.a_5.zza("error_track_next_clicked", (Bundle) null);
        }
    }

    /**
     * Only the event name differs from trackMpuClickEvent.
     */
    public void trackBannerClickEvent(ContentMeta2 content, int nextClickCount, boolean onWifi) {
        trackContentClick("banner_clicked", content, nextClickCount, onWifi);
    }

    public void trackMpuClickEvent(ContentMeta2 content, int nextClickCount, boolean onWifi) {
        trackContentClick("mpu_clicked", content, nextClickCount, onWifi);
    }

    /**
     * On Wi-Fi the content shown is the Wi-Fi fallback's, so its type is the one reported.
     */
    public void trackContentClick(String event, ContentMeta2 content, int nextClickCount, boolean onWifi) {
        try {
            // On Wi-Fi, a meta without a fallback throws here, so the error event is passed
            // instead.
            int type = onWifi ? content.wifiFallbackContent.contentType : content.contentType;
            Bundle bundle = new Bundle();
            bundle.putString("content_type", ContentType.valueOf(type).toString());
            bundle.putInt("next_click_count", nextClickCount);
            analytics.firebaseAnalytics.a_5.zza(event, bundle);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "track " + event + " failed", e);
            analytics.firebaseAnalytics.a_5.zza("error_track_content_click", (Bundle) null);
        }
    }
}
