/*
 * Brings up the lockscreen feature once per process and keeps its system service in step with the
 * user's enabled setting. The first call to initialize sets up the shared SDK with an API key and
 * an optional base URL, builds a component on top of it and injects the public fields. Nearly
 * every other method relies on those injected fields. Until the SDK has key configuration, a
 * connectivity subscription refreshes the token and updates the service state each time the
 * network becomes available, then drops itself once the SDK is ready. updateServiceState turns the
 * ScreenService component and the controller on or off together, following the stored enabled
 * flag.
 */
package app.lockscreen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.data.ApiService;
import app.lockscreen.data.LockscreenController;
import app.data.LockscreenTracker;
import app.injection.ApplicationModule;
import app.injection.LockscreenModule;
import app.injection.LockscreenComponent;
import app.sdk.SdkManager;
import app.connectivity.ConnectivityObserver;
import app.network.ApiConfig;
import app.network.AppContextHolder;
import app.network.AuthInterceptor;
import app.network.Logger;
import app.network.PlacementResolver;

import com.fenrozo.lockscreen.services.ScreenService;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class LockscreenManager {
    /**
     * Process-wide instance, created by getInstance on its first call and returned by every later
     * call.
     */
    public static LockscreenManager instance;

    @Inject
    public PlacementResolver sdkManager;

    @Inject
    public ApiService lockPreferences;

    @Inject
    public LockscreenController lockscreenController;

    @Inject
    public LockscreenTracker eventTracker;

    @Inject
    public AuthInterceptor sessionManager;

    @Inject
    public AppContextHolder configuration;

    @Inject
    public ConnectivityObserver networkStateSource;

    /**
     * Built once in initialize, after the SDK, because it takes the SDK's component as a
     * dependency.
     */
    public LockscreenComponent appComponent;
    /**
     * Live only while the SDK is not ready; the subscriber disposes it and sets it to null once
     * readiness is reached.
     */
    public Disposable stateSubscription;
    /**
     * Application context set on the first initialize call; the guard at the top of initialize
     * checks it to skip any repeat call.
     */
    public Context appContext;

    public static LockscreenManager getInstance() {
        if (instance == null) {
            instance = new LockscreenManager();
        }
        return instance;
    }

    /**
     * A null url keeps the default ApiConfig; any other value replaces its baseUrl before the SDK
     * starts. Calls after the first one return at once and ignore new arguments.
     */
    public void initialize(Context context, String apiKey, String url) {
        if (appContext != null) { //Prevent to do this initialization each time this method is called.
            return;
        }
        appContext = context.getApplicationContext();
        if (appComponent == null) {
            if (url == null) {
                SdkManager.getInstance().initialize(context, apiKey, new ApiConfig());
            } else {
                ApiConfig apiConfig = new ApiConfig();
                apiConfig.baseUrl = url;
                SdkManager.getInstance().initialize(context, apiKey, apiConfig);
            }
            // Built only after SdkManager is initialized, because it takes SdkManager's component.
            appComponent =
                    LockscreenComponent.builder()
                            .applicationModule(new ApplicationModule(context))
                            .lockscreenModule(new LockscreenModule())
                            .appComponent(SdkManager.getInstance().component)
                            .build();
        }

        // Fills every @Inject field; the reads of configuration, networkStateSource and the other
        // fields below fail or give wrong results if this step is skipped.
        appComponent.inject(this);

        // Written right after injection, since configuration is null before inject runs.
        configuration.name = "1.3.34";

        f.f.e.c.e(context);

        // Ready at start means no network watch at all. Otherwise each true emission refreshes the
        // token while the SDK is still not ready, applies the enabled flag, and disposes the
        // subscription when the SDK has become ready. False emissions do nothing. A stream error
        // is logged by onNetworkError and turned into one true value, so one extra pass runs;
        // after that, onErrorReturn ends the stream.
        if(!isSdkReady()) {
            stateSubscription = networkStateSource.observeConnectivity()
                    .observeOn(h.c.i0.a.c)
                    .subscribeOn(h.c.i0.a.c)
                    .onErrorReturn(this::onNetworkError)
                    .subscribe(isNetworkAvailable -> {
                        if (isNetworkAvailable) {
                            if(!isSdkReady()) {
                                sessionManager.refreshToken();
                            }
                            updateServiceState();
                            if (isSdkReady() && stateSubscription != null && !stateSubscription.isDisposed()) {
                                stateSubscription.dispose();
                                stateSubscription = null;
                            }
                        }
                    });
        }

        // Runs on every first initialization, whether or not the SDK is ready, so the service
        // follows the stored flag at once.
        updateServiceState();
    }

    public boolean isSdkReady() {
        boolean sdkReady = sdkManager != null && sdkManager.hasKeyConfig();
        return sdkReady;
    }

    /**
     * Unlike isUserEnabled, gives false before the SDK is ready, whatever the stored flag holds.
     */
    public boolean isLockscreenEnabled(){
        if(!isSdkReady()) {
            return false;
        }
        return lockPreferences.isEnabled();
    }

    public boolean isUserEnabled() {
        return lockPreferences.isEnabled();
    }

    /**
     * Always answers true, so a failed connectivity stream is handled as if the network were up.
     */
    public Boolean onNetworkError(Throwable e) throws Exception {
        Logger.logErrorWithException(this,"NetworkState Error: " + e.getMessage(), null);
        return true;
    }

    public void setUserEnabled(boolean isEnable) {
        lockPreferences.setEnabled(isEnable);
        updateServiceState();
    }

    /**
     * Same as setUserEnabled, then records the change and its source; the event is tracked only
     * after the service update returns without throwing.
     */
    public void setEnabledWithSource(boolean isEnable, String source) {
        lockPreferences.setEnabled(isEnable);
        updateServiceState();
        eventTracker.trackLockscreenSettings(isEnable, source);
    }

    /**
     * Starts the activity from the application context, which Android allows only with
     * FLAG_ACTIVITY_NEW_TASK. Returns false and launches nothing when the SDK is not ready.
     */
    public boolean openLockscreenSettings() {
        if (isSdkReady()) {
            Intent launchLockscreenSettings = new Intent(appContext, lockPreferences.settingsActivity);
            launchLockscreenSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(launchLockscreenSettings);
            return true;
        }
        return false;
    }

    /**
     * Enabling turns on the component first and then the controller; disabling stops the
     * controller first and then turns the component off. Only the disable path catches exceptions
     * and logs them; an exception while enabling reaches the caller. DONT_KILL_APP keeps the
     * process alive through either change.
     */
    public void updateServiceState (){
        if(isUserEnabled()) {
            PackageManager pm  = appContext.getPackageManager();
            ComponentName componentName = new ComponentName(appContext, ScreenService.class);
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            lockscreenController.enable(appContext, eventTracker);
        } else {
            try {
                lockscreenController.disable(appContext);
                PackageManager pm  = appContext.getPackageManager();
                ComponentName componentName = new ComponentName(appContext, ScreenService.class);
                pm.setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                Logger.logErrorWithException(this, "Error disabling the lockscreen when stoping the service", e);
            }
        }
    }
}
