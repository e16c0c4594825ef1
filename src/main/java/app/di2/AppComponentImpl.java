/*
 * Implements AppComponent by combining an SdkComponent with a few app-level factories. The
 * constructor copies the Builder's inputs, wraps SDK lookups in small Provider classes, and chains
 * them into factories for Context, the prefs manager, LockScreenDefaultsSync, AnalyticsHolder,
 * MeResponseHandler and DeeplinkHandler, each passed through g.a.a.a. SDK-backed getters and
 * inject methods query the SdkComponent on every call and pass each result to q.l with a message
 * forbidding null, while app-level ones go through the stored providers. Construction order
 * matters because later factories receive earlier fields as constructor arguments.
 */
package app.di2;

import android.content.Context;

import f.h.q;

import javax.inject.Provider;

import app.api.ApiRequests;
import app.api.BackendApi;
import app.data.ApiService;
import app.data.LockscreenTracker;
import app.data.ViewTracker;
import app.deeplink.CoreApplication;
import app.deeplink.DeeplinkHandler;
import app.dialogs.PhoneVerificationDialog;
import app.dialogs.SignupInterstitialDialog;
import app.fragments.EarnFragment;
import app.fragments.HistoryFragment;
import app.injection.SdkComponent;
import app.listeners.BaseActivity;
import app.network.AnalyticsTracker;
import app.network.AuthInterceptor;
import app.network.DeviceInfo;
import app.network.ExternalNavigator;
import app.network.LoadingDialog;
import app.network.NetworkStateTracker;
import app.network.PlacementResolver;
import app.network.RemoteConfigManager;
import app.prefs.AppInjectionTarget;
import app.prefs.OneSignalPrefs;
import app.settings.sync.AnalyticsHolder;
import app.settings.sync.LockScreenDefaultsSync;
import app.sdk.user.MeResponseHandler;

import lanvora.base.activities.InternalNewsMainActivity;
import lanvora.base.activities.MainActivity;
import lanvora.base.activities.UpdateActivity;
import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.utils.Prefs;

/**
 * Wires the application dependencies on top of the SDK component.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * SDK-side source for every service not built in this class; it is read by the getters, the
     * inject methods and the four nested suppliers.
     */
    public SdkComponent component;
    public Provider<Context> contextProvider;
    /**
     * Feeds only RepositoryProvider; no getter or inject method reads it directly.
     */
    public Provider<OneSignalPrefs> managerProvider;
    public Provider<LockScreenDefaultsSync> contentRepositoryProvider;
    public Provider<AnalyticsHolder> statsRepositoryProvider;
    public Provider<MeResponseHandler> settingsManagerProvider;
    public Provider<DeeplinkHandler> notificationServiceProvider;
    /**
     * The four suppliers adapt SdkComponent lookups to the Provider interface so the app factories
     * can take them as constructor arguments; each of their get calls re-queries component.
     */
    public ConfigSupplier configSupplier;
    public ApiSupplier apiSupplier;
    public TrackerSupplier trackerSupplier;
    public PrefsSupplier prefsSupplier;

    /**
     * Fields start null, so each provider must be assigned before any constructor that takes it:
     * contextProvider before managerProvider, settingsManagerProvider and
     * notificationServiceProvider; the three suppliers before contentRepositoryProvider;
     * contentRepositoryProvider and statsRepositoryProvider before notificationServiceProvider.
     * Building notificationServiceProvider before contentRepositoryProvider would hand
     * ServiceProvider a null repository provider, which throws a NullPointerException once its get
     * runs.
     */
    public AppComponentImpl(Builder builder) {
        component = builder.component;
        configSupplier = new ConfigSupplier(builder.component);
        // ApplicationProvider.get reads holder.application, so a Builder left without
        // applicationHolder yields a NullPointerException when that get runs.
        contextProvider = g.a.a.a(new ApplicationProvider(builder.applicationHolder));
        managerProvider = g.a.a.a(new ManagerProvider(builder.module, contextProvider));
        apiSupplier = new ApiSupplier(builder.component);
        trackerSupplier = new TrackerSupplier(builder.component);
        // The argument order matches RepositoryProvider's parameters: config, prefs manager,
        // ApiService, AnalyticsTracker; the raw supplier types are accepted as the typed Provider
        // parameters through an unchecked conversion.
        contentRepositoryProvider = g.a.a.a(new RepositoryProvider(builder.module, configSupplier, managerProvider, apiSupplier, trackerSupplier));
        statsRepositoryProvider = g.a.a.a(new TrackerProvider(builder.module, trackerSupplier));
        prefsSupplier = new PrefsSupplier(builder.component);
        settingsManagerProvider = g.a.a.a(new SettingsProvider(builder.module, prefsSupplier, contextProvider));
        // DeeplinkHandler sits at the end of the chain: resolving it through ServiceProvider also
        // asks for Context, LockScreenDefaultsSync (and with it config, prefs manager, ApiService
        // and tracker) and AnalyticsHolder.
        notificationServiceProvider = g.a.a.a(new ServiceProvider(builder.module, contextProvider, contentRepositoryProvider, statsRepositoryProvider));
    }

    /**
     * Like the other SDK-backed getters down to getCorePreferences, this returns whatever
     * component currently returns, after q.l; no value is kept here, so two calls make two
     * SdkComponent requests.
     */
    @Override
    public ExternalNavigator getCallback() {
        ExternalNavigator navigator = component.externalNavigator();
        q.l(navigator, "Cannot return null from a non-@Nullable component method");
        return navigator;
    }

    @Override
    public ApiRequests getEventLogger() {
        ApiRequests requests = component.apiRequests();
        q.l(requests, "Cannot return null from a non-@Nullable component method");
        return requests;
    }

    @Override
    public Prefs getPreferences() {
        Prefs prefs = component.prefs();
        q.l(prefs, "Cannot return null from a non-@Nullable component method");
        return prefs;
    }

    @Override
    public AnalyticsTracker getTracker() {
        AnalyticsTracker tracker = component.analyticsTracker();
        q.l(tracker, "Cannot return null from a non-@Nullable component method");
        return tracker;
    }

    @Override
    public PlacementResolver getSessionStore() {
        PlacementResolver resolver = component.placementResolver();
        q.l(resolver, "Cannot return null from a non-@Nullable component method");
        return resolver;
    }

    @Override
    public DeviceInfo getAccountStore() {
        DeviceInfo deviceInfo = component.deviceInfo();
        q.l(deviceInfo, "Cannot return null from a non-@Nullable component method");
        return deviceInfo;
    }

    @Override
    public NetworkStateTracker getFeedStore() {
        NetworkStateTracker stateTracker = component.networkStateTracker();
        q.l(stateTracker, "Cannot return null from a non-@Nullable component method");
        return stateTracker;
    }

    @Override
    public RemoteConfigManager getConfigStore() {
        RemoteConfigManager config = component.remoteConfigManager();
        q.l(config, "Cannot return null from a non-@Nullable component method");
        return config;
    }

    @Override
    public AuthInterceptor getSyncScheduler() {
        AuthInterceptor interceptor = component.authInterceptor();
        q.l(interceptor, "Cannot return null from a non-@Nullable component method");
        return interceptor;
    }

    @Override
    public ApiService getApiService() {
        ApiService apiService = component.apiService();
        q.l(apiService, "Cannot return null from a non-@Nullable component method");
        return apiService;
    }

    @Override
    public CorePreferences getCorePreferences() {
        CorePreferences preferences = component.corePreferences();
        q.l(preferences, "Cannot return null from a non-@Nullable component method");
        return preferences;
    }

    /**
     * Goes through settingsManagerProvider, whose SettingsProvider pairs Prefs from PrefsSupplier
     * with the application Context.
     */
    @Override
    public MeResponseHandler getSettingsManager() {
        return settingsManagerProvider.get();
    }

    @Override
    public AnalyticsHolder getStatsRepository() {
        return statsRepositoryProvider.get();
    }

    /**
     * Sets only the service field, using the ApiRequests from component.
     */
    @Override
    public void injectUpdateActivity(UpdateActivity instance) {
        ApiRequests requests = component.apiRequests();
        q.l(requests, "Cannot return null from a non-@Nullable component method");
        instance.service = requests;
    }

    /**
     * Fields are assigned one at a time, so if any lookup throws partway, target keeps the fields
     * already set and the later ones stay as they were.
     */
    @Override
    public void injectFeedActivity(BaseActivity target) {
        target.meHandler = settingsManagerProvider.get();
        target.actionHandler = notificationServiceProvider.get();
        target.analytics = statsRepositoryProvider.get();
        // resolved but not stored
        contentRepositoryProvider.get();
        ApiRequests requests = component.apiRequests();
        q.l(requests, "Cannot return null from a non-@Nullable component method");
        target.messagesManager = requests;
    }

    /**
     * Fills the same kinds of values as injectFeedActivity, plus BackendApi into appComponent,
     * Prefs into prefs and LoadingDialog into toaster.
     */
    @Override
    public void injectMainActivity(MainActivity instance) {
        instance.meHandler = settingsManagerProvider.get();
        instance.deepLinkHandler = notificationServiceProvider.get();
        instance.analytics = statsRepositoryProvider.get();
        // resolved but not stored
        contentRepositoryProvider.get();
        ApiRequests requests = component.apiRequests();
        q.l(requests, "Cannot return null from a non-@Nullable component method");
        instance.messagesManager = requests;
        BackendApi backendApi = component.backendApi();
        q.l(backendApi, "Cannot return null from a non-@Nullable component method");
        instance.appComponent = backendApi;
        Prefs prefs = component.prefs();
        q.l(prefs, "Cannot return null from a non-@Nullable component method");
        instance.prefs = prefs;
        LoadingDialog loadingDialog = component.loadingDialog();
        q.l(loadingDialog, "Cannot return null from a non-@Nullable component method");
        instance.toaster = loadingDialog;
        // notificationServiceProvider is asked a second time here; whether actionHandler and
        // deepLinkHandler share one DeeplinkHandler depends on what g.a.a.a returned, since
        // ServiceProvider itself builds a new one per get.
        instance.actionHandler = notificationServiceProvider.get();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public LockScreenDefaultsSync getContentRepository() {
        return contentRepositoryProvider.get();
    }

    /**
     * Takes a HistoryFragment and fills three fields, two from component and AnalyticsHolder from
     * statsRepositoryProvider.
     */
    @Override
    public void injectSettingsActivity(HistoryFragment fragment) {
        ApiRequests requests = component.apiRequests();
        q.l(requests, "Cannot return null from a non-@Nullable component method");
        fragment.presenter = requests;
        CorePreferences preferences = component.corePreferences();
        q.l(preferences, "Cannot return null from a non-@Nullable component method");
        fragment.preferences = preferences;
        fragment.analytics = statsRepositoryProvider.get();
    }

    /**
     * Wires five fields from component and the deeplink provider; the types do not follow the
     * field names, for example ApiService goes into newsConfig and ViewTracker into
     * settingsPresenter.
     */
    @Override
    public void injectInternalNewsActivity(InternalNewsMainActivity instance) {
        ApiService apiService = component.apiService();
        q.l(apiService, "Cannot return null from a non-@Nullable component method");
        instance.newsConfig = apiService;
        // newsRepository is only passed to q.l and is not assigned to any field.
        q.l(component.newsRepository(), "Cannot return null from a non-@Nullable component method");
        LockscreenTracker lockscreenTracker = component.lockscreenTracker();
        q.l(lockscreenTracker, "Cannot return null from a non-@Nullable component method");
        instance.analytics = lockscreenTracker;
        ViewTracker viewTracker = component.viewTracker();
        q.l(viewTracker, "Cannot return null from a non-@Nullable component method");
        instance.settingsPresenter = viewTracker;
        ApiRequests requests = component.apiRequests();
        q.l(requests, "Cannot return null from a non-@Nullable component method");
        instance.apiRequests = requests;
        instance.deeplinkHandler = notificationServiceProvider.get();
    }

    /**
     * prefsStore receives a DeeplinkHandler and analyticsHolder an AnalyticsHolder.
     */
    @Override
    public void injectSyncTarget(AppInjectionTarget target) {
        target.prefsStore = notificationServiceProvider.get();
        target.analyticsHolder = statsRepositoryProvider.get();
    }

    @Override
    public void injectFeedTarget(EarnFragment fragment) {
        ApiRequests requests = component.apiRequests();
        q.l(requests, "Cannot return null from a non-@Nullable component method");
        fragment.presenter = requests;
    }

    @Override
    public void injectSearchTarget(PhoneVerificationDialog fragment) {
        ApiRequests requests = component.apiRequests();
        q.l(requests, "Cannot return null from a non-@Nullable component method");
        fragment.api = requests;
    }

    /**
     * presenter on this dialog receives a DeeplinkHandler, not ApiRequests as in the fragment
     * inject methods.
     */
    @Override
    public void injectAdapterTarget(SignupInterstitialDialog fragment) {
        fragment.presenter = notificationServiceProvider.get();
    }

    @Override
    public DeeplinkHandler getNotificationService() {
        return notificationServiceProvider.get();
    }

    /**
     * Not declared in AppComponent, so callers need an AppComponentImpl reference. It fills six
     * fields on CoreApplication. deviceInfo, placementResolver and apiService are looked up and
     * checked but not stored. config receives LockScreenDefaultsSync, while settings receives
     * AnalyticsHolder.
     */
    public void injectNotificationTarget(CoreApplication target) {
        AnalyticsTracker tracker = component.analyticsTracker();
        q.l(tracker, "Cannot return null from a non-@Nullable component method");
        target.analytics = tracker;
        CorePreferences preferences = component.corePreferences();
        q.l(preferences, "Cannot return null from a non-@Nullable component method");
        target.preferences = preferences;
        RemoteConfigManager config = component.remoteConfigManager();
        q.l(config, "Cannot return null from a non-@Nullable component method");
        target.remoteConfig = config;
        NetworkStateTracker stateTracker = component.networkStateTracker();
        q.l(stateTracker, "Cannot return null from a non-@Nullable component method");
        target.connectionRepository = stateTracker;
        q.l(component.deviceInfo(), "Cannot return null from a non-@Nullable component method");
        q.l(component.placementResolver(), "Cannot return null from a non-@Nullable component method");
        target.config = contentRepositoryProvider.get();
        q.l(component.apiService(), "Cannot return null from a non-@Nullable component method");
        target.settings = statsRepositoryProvider.get();
    }

    /**
     * Holds the three inputs read by the AppComponentImpl constructor; nothing here checks them,
     * so the caller sets module, applicationHolder and component before passing the Builder in.
     */
    public static final class Builder {
        public AppModule module;
        public AppContext applicationHolder;
        public SdkComponent component;

        public Builder() {
        }
    }

    /**
     * Raw Provider whose get returns the RemoteConfigManager from component as Object;
     * RepositoryProvider receives it as its configProvider.
     */
    public static class ConfigSupplier implements Provider {
        public final SdkComponent component;

        public ConfigSupplier(SdkComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            RemoteConfigManager config = component.remoteConfigManager();
            q.l(config, "Cannot return null from a non-@Nullable component method");
            return config;
        }
    }

    /**
     * Supplies ApiService to RepositoryProvider as its sessionProvider, querying component on
     * every get.
     */
    public static class ApiSupplier implements Provider {
        public final SdkComponent component;

        public ApiSupplier(SdkComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            ApiService apiService = component.apiService();
            q.l(apiService, "Cannot return null from a non-@Nullable component method");
            return apiService;
        }
    }

    /**
     * Supplies AnalyticsTracker and is shared by RepositoryProvider and TrackerProvider, each of
     * which calls get on its own.
     */
    public static class TrackerSupplier implements Provider {
        public final SdkComponent component;

        public TrackerSupplier(SdkComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            AnalyticsTracker tracker = component.analyticsTracker();
            q.l(tracker, "Cannot return null from a non-@Nullable component method");
            return tracker;
        }
    }

    /**
     * Supplies Prefs to SettingsProvider on each get; getPreferences queries component directly
     * instead of using it.
     */
    public static class PrefsSupplier implements Provider {
        public final SdkComponent component;

        public PrefsSupplier(SdkComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            Prefs prefs = component.prefs();
            q.l(prefs, "Cannot return null from a non-@Nullable component method");
            return prefs;
        }
    }
}
