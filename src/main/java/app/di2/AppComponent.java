/*
 * Declares what the app-level dependency graph hands out. It has getters for services taken from
 * the SDK layer (navigation, API requests, preferences, analytics, config, network state) and
 * getters for app-built objects such as DeeplinkHandler and LockScreenDefaultsSync. It also has
 * inject methods that fill fields of specific activities, fragments and dialogs, and
 * AppComponentImpl implements every method. Getter names often differ from the returned type, so
 * go by the return type: getSessionStore yields a PlacementResolver and getFeedStore a
 * NetworkStateTracker.
 */
package app.di2;

import android.content.Context;

import app.api.ApiRequests;
import app.data.ApiService;
import app.deeplink.DeeplinkHandler;
import app.dialogs.PhoneVerificationDialog;
import app.dialogs.SignupInterstitialDialog;
import app.fragments.EarnFragment;
import app.fragments.HistoryFragment;
import app.listeners.BaseActivity;
import app.network.AnalyticsTracker;
import app.network.AuthInterceptor;
import app.network.DeviceInfo;
import app.network.ExternalNavigator;
import app.network.NetworkStateTracker;
import app.network.PlacementResolver;
import app.network.RemoteConfigManager;
import app.prefs.AppInjectionTarget;
import app.sdk.user.MeResponseHandler;
import app.settings.sync.AnalyticsHolder;
import app.settings.sync.LockScreenDefaultsSync;

import lanvora.base.activities.InternalNewsMainActivity;
import lanvora.base.activities.MainActivity;
import lanvora.base.activities.UpdateActivity;
import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.utils.Prefs;

/**
 * Application main dependencies.
 */
public interface AppComponent {

    ExternalNavigator getCallback();

    ApiRequests getEventLogger();

    Prefs getPreferences();

    AnalyticsTracker getTracker();

    PlacementResolver getSessionStore();

    DeviceInfo getAccountStore();

    NetworkStateTracker getFeedStore();

    RemoteConfigManager getConfigStore();

    AuthInterceptor getSyncScheduler();

    ApiService getApiService();

    CorePreferences getCorePreferences();

    void injectUpdateActivity(UpdateActivity instance);

    /**
     * Despite the name, this fills a BaseActivity, and injectSettingsActivity likewise takes a
     * HistoryFragment, so match inject methods by their parameter type, not by their name.
     */
    void injectFeedActivity(BaseActivity target);

    void injectMainActivity(MainActivity instance);

    Context getContext();

    void injectSettingsActivity(HistoryFragment fragment);

    void injectInternalNewsActivity(InternalNewsMainActivity instance);

    void injectSyncTarget(AppInjectionTarget target);

    void injectFeedTarget(EarnFragment fragment);

    void injectSearchTarget(PhoneVerificationDialog fragment);

    void injectAdapterTarget(SignupInterstitialDialog fragment);

    DeeplinkHandler getNotificationService();

    LockScreenDefaultsSync getContentRepository();

    AnalyticsHolder getStatsRepository();

    MeResponseHandler getSettingsManager();
}
