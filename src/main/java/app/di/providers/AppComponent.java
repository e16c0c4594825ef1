/*
 * Declares what the component offers: getters for shared objects, and inject methods that write
 * dependencies into objects handed in, such as workers, services, a boot receiver, SdkApplication
 * and SignOutTask. AppComponentImpl implements every method by calling get on one of the providers
 * it builds once in its constructor.
 */
package app.di.providers;

import android.content.SharedPreferences;

import app.api.ApiRequests;
import app.api.BackendApi;
import app.core2.SdkApplication;
import app.signout.SignOutTask;

import app.connectivity.ConnectivityObserver;

import app.network.AnalyticsTracker;
import app.network.AppContextHolder;
import app.network.AuthInterceptor;
import app.network.DeviceInfo;
import app.network.ExternalNavigator;
import app.network.LoadingDialog;
import app.network.Logger;
import app.network.NetworkStateTracker;
import app.network.PlacementResolver;
import app.network.RemoteConfigManager;
import app.network.WifiSwitchScheduleChecker;

import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.receivers.BootCompleteReceiver;
import lanvora.sdk.services.ChurnDataCollectionService;
import lanvora.sdk.services.NotificationsJobService;
import lanvora.sdk.utils.Prefs;
import lanvora.sdk.workers.NetworkSwitchWorker;
import lanvora.sdk.workers.WifiNetworkDurationLogWorker;

public interface AppComponent {
    AuthInterceptor getAuthenticator();

    /**
     * AppComponentImpl sets signOutTask.apiRequests from the same provider that getSyncService
     * reads.
     */
    void injectJobTarget(SignOutTask signOutTask);

    ApiRequests getSyncService();

    Prefs getPrefs();

    ConnectivityObserver getLocationSource();

    SharedPreferences getSharedPreferences();

    void injectNetworkSwitchWorker(NetworkSwitchWorker networkSwitchWorker);

    CorePreferences getCorePreferences();

    NetworkStateTracker getEventTracker();

    RemoteConfigManager getDataStore();

    /**
     * Fills the same notifier field from the same provider as injectNotificationsService below.
     */
    void injectNotificationsJobService(NotificationsJobService notificationsJobService);

    /**
     * Takes the SdkApplication itself and fills its analytics, preferences, remoteConfig and
     * connectionRepository fields.
     */
    void injectSyncWorker(SdkApplication sdkApplication);

    BackendApi getApiService();

    void injectBootCompleteReceiver(BootCompleteReceiver bootCompleteReceiver);

    ExternalNavigator getCacheManager();

    void injectWifiNetworkDurationLogWorker(WifiNetworkDurationLogWorker wifiNetworkDurationLogWorker);

    void injectNotificationsService(NotificationsJobService notificationsService);

    DeviceInfo getRepository();

    void injectChurnDataCollectionService(ChurnDataCollectionService churnDataCollectionService);

    WifiSwitchScheduleChecker getPrefsCache();

    LoadingDialog getAnalytics();

    /**
     * Returns the AnalyticsTracker that the inject methods also assign to analytics fields.
     */
    AnalyticsTracker getDeviceInfo();

    PlacementResolver getSyncScheduler();

    AppContextHolder getConnectivityMonitor();

    Logger getWorkScheduler();
}
