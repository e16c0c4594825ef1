/*
 * Sets up the app process at startup. onCreate builds the dependency graph on top of the
 * lockscreen manager's component and builds the rewards graph if none is held yet. It then
 * configures TapResearch and push delivery, creates the "network" notification channel, registers
 * the Wi-Fi receiver and writes app-wide values into SdkPreferences. The Wi-Fi receiver reads
 * icon, colour and sound back from SdkPreferences and posts on the "network" channel, so both must
 * be ready before a "WiFi" broadcast arrives. openUrl and onPushReceived are called from elsewhere
 * once startup is done, and onTerminate undoes the receiver registration.
 */
package app.deeplink;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import androidx.core.app.NotificationCompat;

import com.tapr.sdk.TapResearch;

import f.h.d1;
import f.h.q;
import f.h.z1;

import app.R;
import app.core.ActivityLifecycleRegistrar;
import app.core.OffersConfig;
import app.core.RewardsFeatureFlags;
import app.core2.SdkApplication;
import app.core2.SdkPreferences;
import app.di2.AppComponent;
import app.di2.AppComponentImpl;
import app.di2.AppContext;
import app.di2.AppModule;
import app.lockscreen.LockscreenManager;
import app.injection.LockscreenComponent;
import app.injection.SdkComponent;
import app.listeners.ConfigurableBaseActivity;
import app.network.ApiConfig;
import app.network.Logger;
import app.prefs.AppInjectionTarget;
import app.rewards.offers.ComponentHolder;
import app.di.ApplicationScope;
import app.di.NetworkModule;
import app.sdk.SdkManager;
import app.settings.sync.AnalyticsHolder;
import app.settings.sync.LockScreenDefaultsSync;

import javax.inject.Inject;

import lanvora.base.activities.MainActivity;
import lanvora.base.activities.RecommendedActivity;
import lanvora.sdk.utils.Prefs;

public abstract class CoreApplication extends SdkApplication {

    /**
     * Static so it can be read without an instance; set true only near the end of onCreate, after
     * the preference writes.
     */
    public static boolean initialized;

    /**
     * Filled by injection; onCreate reads it when rewards are enabled, so it must be injected
     * before that point.
     */
    @Inject
    public LockScreenDefaultsSync config;

    /**
     * Filled by injection; onPushReceived walks its analytics chain, so it must be set before the
     * first push callback.
     */
    @Inject
    public AnalyticsHolder settings;

    public Class<? extends ConfigurableBaseActivity> launcherClass;

    /**
     * Null until onCreate builds the graph; kept here so other code can reach it after startup.
     */
    public AppComponent appComponent;

    /** The in-app messaging listeners, registered by the launcher activity (set by the flavour). */
    public ActivityLifecycleRegistrar lifecycleTracker;

    public static void setTestMode(boolean testMode) {}

    /**
     * Runs for the app's own "WiFi" broadcast and posts a single notification that opens
     * RecommendedActivity when tapped.
     */
    public BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent i = new Intent(context, RecommendedActivity.class);
            Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + SdkPreferences.instance.getNotificationSound());
            // The PendingIntent is fired outside any activity task, so the target needs its own
            // task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with the same target intent yields the same PendingIntent each time;
            // Android 12 and later require a mutability flag, and FLAG_IMMUTABLE stops the
            // sender's intent being altered.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder;
            // The channel constructor exists only from Android 8; the id passed here is replaced
            // below by setChannelId("network"), the channel that onCreate creates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, "sliidenotifications");
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            builder.setSmallIcon(SdkPreferences.instance.getNotificationIcon())
                    .setContentTitle("You're on WiFi")
                    .setContentText("Try today's Top Apps.")
                    .setChannelId("network")
                    .setAutoCancel(true)
                    .setColor(Color.parseColor(SdkPreferences.instance.getNotificationColor()))
                    .setContentIntent(pendingIntent);
            // Sound is attached only when the user's preference allows it; on Android 8 and later
            // the channel's own settings govern sound.
            if (Prefs.getInstance().getSound()) {
                builder.setSound(alarmSound);
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id means each new broadcast replaces the previous notification instead of
            // adding another.
            notificationManager.notify(111, builder.build());
        }
    };

    @Override
    public void openUrl(String url) {
        try {
            // Does nothing for a null URL or a locked device; the caller gets no signal either
            // way.
            if (url != null && isDeviceUnlocked()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Started from the application context, which has no task of its own, so a new
                // task is required.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception ex) {
            // Failures such as no app able to handle the URL are logged and recorded, not
            // rethrown.
            Logger.logErrorWithException(this, "Cannot handle activity intent: ", ex);
            Logger.recordException(ex);
        }
    }

    public Class<? extends Activity> getHomeActivity() {
        return MainActivity.class;
    }

    /**
     * The message content is not read; each push only logs a "push_received" analytics event with
     * no parameters.
     */
    public void onPushReceived(d1 message) {
        settings.analytics.firebaseAnalytics.a_5.zza("push_received", (Bundle) null);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate() {
        // The base class setup runs first so everything below builds on it.
        super.onCreate();
        LockscreenManager lsManager = LockscreenManager.getInstance();

        lsManager.initialize(this, "YOUR_API_KEY", null);

        // Build the app component on top of the lockscreen component
        AppComponentImpl.Builder componentBuilder = new AppComponentImpl.Builder();
        // Fails fast with a NullPointerException if the lockscreen manager has no component,
        // rather than building a graph with a null parent.
        LockscreenComponent lockscreenComponent = LockscreenManager.getInstance().appComponent;
        if (lockscreenComponent == null) {
            throw new NullPointerException();
        }
        componentBuilder.component = lockscreenComponent;
        componentBuilder.applicationHolder = new AppContext(this);
        // A default module is created only if the builder has none yet.
        if (componentBuilder.module == null) {
            componentBuilder.module = new AppModule();
        }
        q.k(componentBuilder.applicationHolder, AppContext.class);
        q.k(componentBuilder.component, SdkComponent.class);
        AppComponentImpl component = new AppComponentImpl(componentBuilder);
        // Stored before the injection call so the graph is reachable while fields are being
        // injected.
        appComponent = component;
        component.injectNotificationTarget(this);

        // With rewards disabled, the lockscreen is switched off for the user.
        if (!((RewardsFeatureFlags) AppGraph.rewardsFeatureFlags).isRewardsEnabled())
            LockscreenManager.getInstance().setUserEnabled(false);

        if (q.x("rewards", "rewards", true)) {
            final ComponentHolder componentHolder = ComponentHolder.getInstance();
            final OffersConfig offersConfig = new OffersConfig();
            // ComponentHolder is a singleton, so the rewards graph is built only when none is
            // held; any later run reuses the held graph.
            if (componentHolder.component == null) {
                SdkManager sdk = SdkManager.getInstance();
                // Locks the SDK manager instance so its initialization cannot overlap other code
                // that locks the same object.
                synchronized (sdk) {
                    sdk.initialize(this, "YOUR_API_KEY", new ApiConfig());
                }
                app.di.AppComponentImpl.Builder rewardsBuilder = app.di.AppComponentImpl.builder();
                rewardsBuilder.applicationScope = new ApplicationScope(this, offersConfig);
                app.di.providers.AppComponent sdkComponent = SdkManager.getInstance().component;
                // Same fail-fast rule as for the lockscreen component: the SDK component must
                // exist before it becomes the parent.
                if (sdkComponent == null) {
                    throw new NullPointerException();
                }
                rewardsBuilder.parentComponent = sdkComponent;
                q.k(rewardsBuilder.applicationScope, ApplicationScope.class);
                // Network and app modules get defaults only if the builder has none.
                if (rewardsBuilder.networkModule == null) {
                    rewardsBuilder.networkModule = new NetworkModule();
                }
                if (rewardsBuilder.appModule == null) {
                    rewardsBuilder.appModule = new app.di.AppModule();
                }
                q.k(rewardsBuilder.parentComponent, app.di.providers.AppComponent.class);
                componentHolder.component = rewardsBuilder.build();
            }
        }

        TapResearch.configure(AppGraph.tapResearchApiToken, this);
        // The survey SDK identifies the user by the id held in Prefs; the action bar uses the
        // app's primary and accent colours.
        TapResearch.getInstance().setUniqueUserIdentifier(Prefs.getInstance().getID());
        TapResearch.getInstance().setActionBarColor(getResources().getColor(R.color.colorPrimary));
        TapResearch.getInstance().setActionBarTextColor(getResources().getColor(R.color.colorAccent));

        // Push notification setup, configured from the manifest meta-data
        z1.f_2 pushBuilder = z1.L(this);
        z1.s displayOption = z1.s.Notification;
        pushBuilder.i = false;
        pushBuilder.j = displayOption;
        pushBuilder.g = true;
        pushBuilder.b = new AppInjectionTarget(getApplicationContext());
        pushBuilder.c = this::onPushReceived;
        z1.f_2 currentBuilder = z1.F;
        if (currentBuilder.i) {
            pushBuilder.j = currentBuilder.j;
        }
        z1.F = pushBuilder;
        Context pushContext = pushBuilder.a;
        pushBuilder.a = null;
        try {
            // 128 is PackageManager.GET_META_DATA; without it the metaData bundle would be null.
            Bundle metaData = pushContext.getPackageManager().getApplicationInfo(pushContext.getPackageName(), 128).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // A project number longer than four characters loses its first four (a 12-character
            // value passes its last 8); shorter values and null pass unchanged.
            z1.w(pushContext, projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber,
                    metaData.getString("onesignal_app_id"), z1.F.b, z1.F.c);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel exists only from Android 8, and it is created only when absent.
        // IMPORTANCE_HIGH lets the Wi-Fi notification appear as a heads-up, with vibration turned
        // off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel("network") == null) {
            NotificationChannel songChannel =
                    new NotificationChannel("network", "Network Status Notification", NotificationManager.IMPORTANCE_HIGH);
            songChannel.enableVibration(false);
            notificationManager.createNotificationChannel(songChannel);
        }
        // NetworkStateReceiver's "WiFi" broadcast, sent by the app itself, shows the Wi-Fi notification
        IntentFilter wifiFilter = new IntentFilter("WiFi");
        // RECEIVER_NOT_EXPORTED exists from Android 13 and limits the receiver to broadcasts from
        // this app; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wifiReceiver, wifiFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wifiReceiver, wifiFilter);
        }

        // Both preference stores are initialized here, before the writes that follow.
        Prefs.getInstance().initialize(this);
        SdkPreferences.initialize(this);
        // The base URL is stored Base64-encoded with URL_SAFE, so readers must decode with the
        // same flag; each write is its own asynchronous apply.
        SdkPreferences.instance.prefs.edit().putString("base-url", Base64.encodeToString(AppGraph.baseUrl.getBytes(), Base64.URL_SAFE)).apply();
        SdkPreferences.instance.prefs.edit().putInt("app-version-code", AppGraph.versionCode).apply();
        SdkPreferences.instance.prefs.edit().putString("app-version-name", AppGraph.versionName).apply();
        SdkPreferences.instance.prefs.edit().putString("notification-color", AppGraph.notificationColor).apply();
        SdkPreferences.instance.prefs.edit().putString("notification-sound", ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.notification).apply();
        SdkPreferences.instance.prefs.edit().putString("deeplink-scheme", ((AppGraph.DeeplinkConfig) null).scheme).apply();
        SdkPreferences.instance.prefs.edit().putInt("base-version-code", 10312).apply();
        initialized = true;

        FeatureSettings features = AppGraph.rewardsFeatureFlags;
        if (features == null) {
            throw new RuntimeException("CoreApplication feature settings is null, ensure you've added it in the flavour setup");
        }
        // Runs only when rewards are enabled: the injected default for the lockscreen is copied
        // into SdkPreferences before the lockscreen manager is initialized again.
        if (((RewardsFeatureFlags) features).isRewardsEnabled()) {

            SdkPreferences.instance.lockScreenEnabledByDefault = config.isLockScreenEnabledByDefault();

            LockscreenManager.getInstance().initialize(this, "nonkey", null);

        }

    }

    @Override
    public void onTerminate() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wifiReceiver);
        super.onTerminate();
    }

}
