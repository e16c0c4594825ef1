/*
 * Application base that sets up the SDK when the process starts. onCreate initializes SdkManager
 * and Prefs, fills the @Inject fields through the SDK component, then registers listeners, records
 * the device id and starts background work. Static helpers read system services through the static
 * instance, so they depend on onCreate having run. Remote config updates reach onConfigUpdated,
 * which copies fetch state into Crashlytics custom keys once a boolean resource has enabled
 * collection.
 */
package app.core2;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import f.f.e.t.s.o;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import app.content.meta.Content;
import app.core.AppConfig;
import app.deeplink.AppGraph;
import app.network.AnalyticsTracker;
import app.network.ApiConfig;
import app.network.ConnectionStateConsumer;
import app.network.Logger;
import app.network.NetworkErrorConsumer;
import app.network.NetworkStateTracker;
import app.network.RemoteConfigManager;
import app.nimbus.Nimbus;
import app.sdk.BooleanResources;
import app.sdk.SdkManager;

import lanvora.flavour.QlixarApplication;
import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.protobuf.CashoutOption;
import lanvora.sdk.services.AdsIDService;
import lanvora.sdk.services.ChurnDataCollectionService;
import lanvora.sdk.utils.Prefs;

public abstract class SdkApplication extends MultiDexApplication implements RemoteConfigManager.RemoteConfigListener {

    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public CorePreferences preferences;
    @Inject
    public RemoteConfigManager remoteConfig;
    @Inject
    public NetworkStateTracker connectionRepository;

    public static UserProfile userProfile;
    public static Content currentCampaign;

    /**
     * Set right after super.onCreate. If it is still null, getLastLocation falls into its catch
     * and returns null, while isDeviceUnlocked throws.
     */
    public static SdkApplication instance;


    /**
     * Whether Crashlytics collection is enabled for this build.
     */
    public static boolean crashlyticsEnabled;

    /**
     * Returns the last known {@link Location} from the network provider
     *
     * @return - {@link Location}, or null without location permission
     */
    public static Location getLastLocation() {
        // Either location permission is enough. The permission check and the lookup share one
        // catch, so a null instance or a SecurityException both end as null instead of an
        // exception.
        try {
            if (instance.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    instance.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                LocationManager locationManager = (LocationManager) instance.getSystemService(Context.LOCATION_SERVICE);
                // Only the network provider is asked. The platform returns null when that provider
                // has no last fix.
                return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {
            // do nothing
        }
        return null;
    }

    public static boolean isDeviceUnlocked() {
        KeyguardManager km = (KeyguardManager) instance.getSystemService(Context.KEYGUARD_SERVICE);
        return !km.isKeyguardLocked();
    }

    public void openUrl(String url) {
        // Does nothing when url is null or the keyguard is showing, and the caller gets no signal
        // in either case.
        if (url != null && isDeviceUnlocked()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Needed because startActivity runs on the Application context rather than an
            // Activity; without this flag the platform throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public static List<CashoutOption> cashoutOptions;

    /**
     * Runs for each config update once onCreate has added this object to remoteConfig.listeners.
     * It writes nothing until onCreate sets crashlyticsEnabled. Any exception while reading or
     * casting the config state is logged through Logger rather than thrown.
     */
    @Override
    public void onConfigUpdated() {
        try {
            if (crashlyticsEnabled) {
                FirebaseCrashlytics.getInstance().setCustomKey("remote_config_fetch_millis", Long.toString(((o) remoteConfig.remoteConfig.c()).a));
               FirebaseCrashlytics.getInstance().setCustomKey("remote_config_last_status", Integer.toString(((o) remoteConfig.remoteConfig.c()).b));
                FirebaseCrashlytics.getInstance().setCustomKey("remote_config_prefs", remoteConfig.remoteConfig.b().toString());
                FirebaseCrashlytics.getInstance().setCustomKey("remote_config_developer_mode", Boolean.toString(((o) remoteConfig.remoteConfig.c()).c.a));
            }
        } catch (Exception e) {
            Logger.logErrorWithException(this, "Something wrong with read the remote config", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;


        // The cast requires the concrete application class to be QlixarApplication. Any other
        // subclass fails here with ClassCastException.
        SdkManager.getInstance().initialize(this, "YOUR_API_KEY", new AppConfig((QlixarApplication) this));

        //Initialize Prefs.java
        Prefs.getInstance().initialize(this);

        //initialize sync global vars



        userProfile = new UserProfile();

        FirebaseApp.initializeApp(this);

        new Nimbus(getApplicationContext(), AppGraph.nimbusApiKey, new ApiConfig().getBaseUrl());


        // Until this injection runs, analytics, preferences, remoteConfig and connectionRepository
        // are null. That is why listener registration, the first-run block and the network
        // subscription all come after it.
        SdkManager.getInstance().component.injectSyncWorker(this);
        // Each remote config fetch writes its state to Crashlytics (onConfigUpdated).
        remoteConfig.listeners.add(this);

        // Has to come before anything reads SdkPreferences.instance, such as the version code that
        // SignOutTask sends.
        SdkPreferences.initialize(this);

        // Runs only while Prefs reports an empty device id. It passes first_run with a null
        // Bundle, then stores ANDROID_ID both in CorePreferences and in Prefs. Later launches skip
        // this block once Prefs returns a non-empty id.
        if ("".equals(Prefs.getInstance().getDeviceID())) {

            analytics.firebaseAnalytics.a_5.zza(
                    "first_run",
                    (Bundle) null);

            preferences.put("lanvora_sdk_device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            Prefs.getInstance().setDeviceID(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }


        // check network state
        NetworkStateTracker networkTracker = connectionRepository;
        // Connectivity is subscribed to and observed on the io scheduler, so
        // ConnectionStateConsumer runs off the main thread. Stream errors go to
        // NetworkErrorConsumer.
        networkTracker.connectionRepository.observeConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ConnectionStateConsumer(networkTracker), new NetworkErrorConsumer(networkTracker));

        // The advertising id lookup is handed to the AsyncTask executor, which keeps it off the
        // main thread during onCreate.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Logger.logInfoWithTag(getClass().getSimpleName(), "Running getAdveritisingID in an async thread");
                AdsIDService.saveAdvertisingId(SdkApplication.this);
            }

        });

        ChurnDataCollectionService.scheduleChurnDataCollection(this);

        // This is the only place crashlyticsEnabled becomes true, so onConfigUpdated writes keys
        // only after this point and only when the resource is true.
        if (getApplicationContext().getResources().getBoolean(BooleanResources.firebase_crashlytics_collection_enabled)) {

            crashlyticsEnabled = true;

            try {
                FirebaseCrashlytics.getInstance().setUserId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                FirebaseCrashlytics.getInstance().setCustomKey("test_device", String.valueOf(((QlixarApplication) SdkApplication.instance).firebaseTestLabEnabled()));
            } catch (Exception e) {
                // ignored
            }

        }


        //Time since the app has been first launched

        try {
            // Milliseconds since install. For example, currentTimeMillis 1,000,000 minus
            // firstInstallTime 400,000 sends 600000. If the package lookup fails, the catch sends
            // -1 instead.
            long timeSinceFirstStart = (System.currentTimeMillis() - getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime);

            analytics.firebaseAnalytics.a_5.zza("time_since_first_start",String.valueOf(timeSinceFirstStart));
            analytics.firebaseAnalytics.a_5.zza("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            Logger.logInfoWithTag(getClass().getSimpleName(), "time_since_first_start: " + timeSinceFirstStart);
        } catch (Exception e) {
            analytics.firebaseAnalytics.a_5.zza("time_since_first_start", "-1");
        }
    }

    public void onBootstrap() {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
