/*
 * Builds the whole object graph once, in initialize, then serves every AppComponent getter and
 * inject method by calling get on the stored providers. Each factory is constructed with the
 * provider fields it needs, and every one except clientModuleProvider is wrapped by g.a.a.a before
 * being stored. There are two Retrofit chains. The backend chain feeds AuthApi, then
 * TokenRepository, then AuthInterceptor. The other chain takes that AuthInterceptor and feeds
 * BackendApi and ApiRequests. Builder collects the three modules that initialize reads.
 */
package app.di.providers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import javax.inject.Provider;

import app.network.AppContextHolder;
import app.api.AuthApi;

import retrofit2.Retrofit;

import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.receivers.BootCompleteReceiver;
import lanvora.sdk.services.ChurnDataCollectionService;
import lanvora.sdk.services.NotificationsJobService;
import lanvora.sdk.utils.Prefs;
import lanvora.sdk.workers.NetworkSwitchWorker;
import lanvora.sdk.workers.WifiNetworkDurationLogWorker;

import app.api.ApiRequests;
import app.api.BackendApi;
import app.core2.SdkApplication;
import app.network.AnalyticsTracker;
import app.network.ApiConfig;
import app.network.AuthInterceptor;
import app.network.DeviceInfo;
import app.network.ExternalNavigator;
import app.network.LoadingDialog;
import app.network.Logger;
import app.network.NetworkStateTracker;
import app.network.PlacementResolver;
import app.network.RemoteConfigManager;
import app.network.TokenRepository;
import app.network.WifiConnectionDuration;
import app.network.WifiSwitchScheduleChecker;
import app.connectivity.ConnectivityObserver;
import app.signout.SignOutTask;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AppComponentImpl implements AppComponent {
    public Provider<Context> provideApplicationProvider;

    public Provider<SharedPreferences> provideSharedPreferencesProvider;

    public Provider<ApiConfig> provideApiConfigProvider;

    public Provider<AppContextHolder> provideConnectivityMonitorProvider;

    public Provider<CorePreferences> provideCorePreferencesProvider;

    public Provider<Prefs> providePrefsProvider;

    // Despite the name, this holds the AnalyticsTracker from DeviceInfoFactory; the DeviceInfo
    // provider is provideDeviceInfoProvider2.
    public Provider<AnalyticsTracker> provideDeviceInfoProvider;

    // Stored without g.a.a.a and handed to both Retrofit factories as their builder provider.
    // ClientModule.get makes a new builder on every call, so the two Retrofits never share one.
    public ClientModule clientModuleProvider;

    // Retrofit with neither the session lambda nor builder.r; only AuthApi is built on it.
    public Provider<Retrofit> provideBackendRetrofitProvider;

    public Provider<AuthApi> provideAuthApiProvider;

    public Provider<DeviceInfo> provideDeviceInfoProvider2;

    // TokenRepository from CacheStoreFactory; AuthenticatorFactory is the only factory here that
    // receives it.
    public Provider<TokenRepository> provideCacheStoreProvider;

    // PlacementResolver shared by AuthenticatorFactory and getSyncScheduler.
    public Provider<PlacementResolver> provideSyncSchedulerProvider;

    public Provider<AuthInterceptor> provideAuthenticatorProvider;

    // Retrofit built by RetrofitFactory with the AuthInterceptor; BackendApi, and through it
    // ApiRequests, rest on it.
    public Provider<Retrofit> provideRetrofitProvider;

    // BackendApi from ApiServiceFactory; SyncServiceFactory and getApiService both read it.
    public Provider<BackendApi> provideApiServiceProvider;

    public Provider<Logger> provideLoggerProvider;

    // Holds the LoadingDialog from SyncSchedulerFactory, which getAnalytics returns.
    public Provider<LoadingDialog> provideSyncSchedulerProvider2;

    public Provider<RemoteConfigManager> provideRemoteConfigManagerProvider;

    public Provider<ExternalNavigator> provideExternalNavigatorProvider;

    // ApiRequests shared by getSyncService, injectJobTarget and both notification inject methods.
    public Provider<ApiRequests> provideSyncServiceProvider;

    public Provider<WifiSwitchScheduleChecker> provideWifiSwitchScheduleCheckerProvider;

    public Provider<ConnectivityManager> provideConnectivityManagerProvider;

    // ConnectivityObserver built on the ConnectivityManager provider; getLocationSource returns it
    // and NetworkStateTrackerFactory takes it.
    public Provider<ConnectivityObserver> provideConnectivityObserverProvider;

    public Provider<WifiConnectionDuration> provideWifiConnectionDurationProvider;

    public Provider<NetworkStateTracker> provideNetworkStateTrackerProvider;

    // All providers are created here, once per component; afterwards the component only calls get
    // on them.
    public AppComponentImpl(Builder builder) {
        initialize(builder);
    }

    // Order matters because each factory receives the current value of a provider field, so
    // passing a field that is assigned further down would pass null. For example,
    // CacheStoreFactory needs provideAuthApiProvider and provideDeviceInfoProvider2.
    // AuthenticatorFactory needs the TokenRepository and PlacementResolver providers, and
    // RetrofitFactory needs the AuthInterceptor provider, so these steps are set up in that
    // sequence.
    private void initialize(final Builder builder) {
        this.provideApplicationProvider = g.a.a.a(new ApplicationProvider(builder.applicationHolder));
        this.provideApiConfigProvider = g.a.a.a(new ApiConfigFactory(builder.configHolder));
        this.provideConnectivityMonitorProvider = g.a.a.a(new ConnectivityMonitorFactory(builder.configHolder,
                provideApiConfigProvider, provideApplicationProvider));
        this.provideSharedPreferencesProvider = g.a.a.a(new SharedPreferencesFactory(builder.configHolder,
                provideApplicationProvider));
        this.provideCorePreferencesProvider = g.a.a.a(new CorePreferencesFactory(builder.configHolder,
                provideSharedPreferencesProvider));
        this.providePrefsProvider = g.a.a.a(new PrefsFactory(builder.configHolder, provideApplicationProvider));
        this.provideDeviceInfoProvider = g.a.a.a(new DeviceInfoFactory(builder.configHolder,
                provideApplicationProvider, providePrefsProvider));
        this.clientModuleProvider = new ClientModule(
                builder.appModule,
                provideApplicationProvider,
                provideConnectivityMonitorProvider,
                provideApiConfigProvider,
                provideCorePreferencesProvider,
                provideDeviceInfoProvider);
        this.provideBackendRetrofitProvider = g.a.a.a(new BackendRetrofitFactory(builder.appModule,
                clientModuleProvider, provideApiConfigProvider));
        // AuthApi rests on the backend Retrofit rather than on provideRetrofitProvider. That
        // provider is assigned later and depends, through AuthInterceptor and TokenRepository, on
        // this very AuthApi.
        this.provideAuthApiProvider = g.a.a.a(new AuthApiFactory(builder.appModule,
                provideBackendRetrofitProvider));
        this.provideDeviceInfoProvider2 = g.a.a.a(new DeviceInfoProviderFactory(builder.configHolder,
                provideApplicationProvider, provideCorePreferencesProvider, provideConnectivityMonitorProvider));
        this.provideCacheStoreProvider = g.a.a.a(new CacheStoreFactory(builder.appModule,
                provideAuthApiProvider, providePrefsProvider, provideDeviceInfoProvider2,
                provideApplicationProvider, provideCorePreferencesProvider));
        this.provideSyncSchedulerProvider = g.a.a.a(new PlacementResolverFactory(builder.configHolder,
                providePrefsProvider, provideDeviceInfoProvider2));
        this.provideAuthenticatorProvider = g.a.a.a(new AuthenticatorFactory(builder.appModule,
                provideCorePreferencesProvider, provideCacheStoreProvider, provideSyncSchedulerProvider,
                providePrefsProvider, provideApplicationProvider, provideDeviceInfoProvider));
        this.provideRetrofitProvider = g.a.a.a(new RetrofitFactory(builder.appModule, clientModuleProvider,
                provideApiConfigProvider, provideCorePreferencesProvider, provideAuthenticatorProvider,
                providePrefsProvider));
        this.provideApiServiceProvider = g.a.a.a(new ApiServiceFactory(builder.appModule,
                provideRetrofitProvider));
        // These four need only configHolder and, for the navigator and the logger, the Context.
        // They only have to precede their users.
        this.provideExternalNavigatorProvider = g.a.a.a(new ExternalNavigatorFactory(builder.configHolder,
                provideApplicationProvider));
        this.provideSyncSchedulerProvider2 = g.a.a.a(new SyncSchedulerFactory(builder.configHolder));
        this.provideRemoteConfigManagerProvider = g.a.a.a(new RemoteConfigManagerFactory(builder.configHolder));
        this.provideLoggerProvider = g.a.a.a(new LoggerFactory(builder.configHolder, provideApplicationProvider));
        this.provideSyncServiceProvider = g.a.a.a(new SyncServiceFactory(builder.appModule,
                provideApiServiceProvider, provideApiConfigProvider));
        this.provideWifiSwitchScheduleCheckerProvider = g.a.a.a(new WifiSwitchScheduleCheckerFactory(
                builder.configHolder, provideApplicationProvider));
        this.provideConnectivityManagerProvider = g.a.a.a(new ConnectivityManagerFactory(builder.configHolder,
                provideApplicationProvider));
        this.provideConnectivityObserverProvider = g.a.a.a(new ConnectivityObserverFactory(builder.configHolder,
                provideConnectivityManagerProvider));
        // Needs provideRemoteConfigManagerProvider, which is why that provider is set up among the
        // four above.
        this.provideWifiConnectionDurationProvider = g.a.a.a(new WifiConnectionDurationFactory(
                builder.configHolder, provideCorePreferencesProvider, provideRemoteConfigManagerProvider));
        // Comes last because it takes both the ConnectivityObserver and the WifiConnectionDuration
        // providers assigned just before it.
        this.provideNetworkStateTrackerProvider = g.a.a.a(new NetworkStateTrackerFactory(builder.configHolder,
                provideApplicationProvider, provideDeviceInfoProvider, provideConnectivityObserverProvider,
                provideWifiConnectionDurationProvider));
    }

    // Fills the four SdkApplication fields from the same providers the getters and other inject
    // methods use; analytics, for example, comes from the provider that also feeds
    // BootCompleteReceiver and the workers.
    @Override
    public void injectSyncWorker(SdkApplication sdkApplication) {
        sdkApplication.analytics = provideDeviceInfoProvider.get();
        sdkApplication.preferences = provideCorePreferencesProvider.get();
        sdkApplication.remoteConfig = provideRemoteConfigManagerProvider.get();
        sdkApplication.connectionRepository = provideNetworkStateTrackerProvider.get();
        DeviceInfo repository = provideDeviceInfoProvider2.get();
        PlacementResolver syncScheduler = provideSyncSchedulerProvider.get();
    }

    // NotificationsJobService and SignOutTask receive ApiRequests from the same provider.
    @Override
    public void injectNotificationsService(NotificationsJobService notificationsService) {
        notificationsService.notifier = provideSyncServiceProvider.get();
    }

    @Override
    public void injectBootCompleteReceiver(BootCompleteReceiver bootCompleteReceiver) {
        bootCompleteReceiver.analytics = provideDeviceInfoProvider.get();
    }

    @Override
    public void injectWifiNetworkDurationLogWorker(
            WifiNetworkDurationLogWorker wifiNetworkDurationLogWorker) {
        // The WifiConnectionDuration given here comes from the same provider that
        // NetworkStateTrackerFactory receives.
        wifiNetworkDurationLogWorker.networkStateLoggerUseCase = provideWifiConnectionDurationProvider.get();
        wifiNetworkDurationLogWorker.analytics = provideDeviceInfoProvider.get();
    }

    @Override
    public void injectChurnDataCollectionService(
            ChurnDataCollectionService churnDataCollectionService) {
        churnDataCollectionService.analytics = provideDeviceInfoProvider.get();
        CorePreferences preferences = provideCorePreferencesProvider.get();
    }

    @Override
    public void injectNetworkSwitchWorker(NetworkSwitchWorker networkSwitchWorker) {
        networkSwitchWorker.coreAnalytics = provideDeviceInfoProvider.get();
    }

    @Override
    public void injectNotificationsJobService(
            NotificationsJobService notificationsJobService) {
        notificationsJobService.notifier = provideSyncServiceProvider.get();
    }

    @Override
    public void injectJobTarget(SignOutTask signOutTask) {
        signOutTask.apiRequests = provideSyncServiceProvider.get();
    }

    // Each getter returns get of one stored provider chosen by its return type, so pick a getter
    // by the type it returns rather than by its name.
    @Override
    public ApiRequests getSyncService() {
        return provideSyncServiceProvider.get();
    }

    @Override
    public Prefs getPrefs() {
        return providePrefsProvider.get();
    }

    @Override
    public ConnectivityObserver getLocationSource() {
        return provideConnectivityObserverProvider.get();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return provideSharedPreferencesProvider.get();
    }

    @Override
    public CorePreferences getCorePreferences() {
        return provideCorePreferencesProvider.get();
    }

    @Override
    public NetworkStateTracker getEventTracker() {
        return provideNetworkStateTrackerProvider.get();
    }

    @Override
    public RemoteConfigManager getDataStore() {
        return provideRemoteConfigManagerProvider.get();
    }

    @Override
    public BackendApi getApiService() {
        return provideApiServiceProvider.get();
    }

    @Override
    public ExternalNavigator getCacheManager() {
        return provideExternalNavigatorProvider.get();
    }

    @Override
    public DeviceInfo getRepository() {
        return provideDeviceInfoProvider2.get();
    }

    @Override
    public WifiSwitchScheduleChecker getPrefsCache() {
        return provideWifiSwitchScheduleCheckerProvider.get();
    }

    @Override
    public LoadingDialog getAnalytics() {
        return provideSyncSchedulerProvider2.get();
    }

    // Same provider as every analytics field set by the inject methods.
    @Override
    public AnalyticsTracker getDeviceInfo() {
        return provideDeviceInfoProvider.get();
    }

    @Override
    public PlacementResolver getSyncScheduler() {
        return provideSyncSchedulerProvider.get();
    }

    @Override
    public AppContextHolder getConnectivityMonitor() {
        return provideConnectivityMonitorProvider.get();
    }

    @Override
    public AuthInterceptor getAuthenticator() {
        return provideAuthenticatorProvider.get();
    }

    @Override
    public Logger getWorkScheduler() {
        return provideLoggerProvider.get();
    }

    // Entry point for building a component: call the three setters, then build.
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppModule appModule;

        public ApplicationHolder applicationHolder;

        public ConfigModule configHolder;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public Builder applicationHolder(ApplicationHolder applicationHolder) {
            this.applicationHolder = applicationHolder;
            return this;
        }

        public Builder configModule(ConfigModule configModule) {
            this.configHolder = configModule;
            return this;
        }

        /**
         * No field is checked here; an unset module stays null and initialize hands it to the
         * factories as it is.
         */
        public AppComponent build() {
            return new AppComponentImpl(this);
        }
    }
}
