/*
 * Wires the lockscreen feature's objects together. A builder collects an AppComponent and two
 * modules, and the private constructor turns them into a chain of providers. The accessor and
 * inject methods then hand those objects out. Objects come from two places: AppComponent getters,
 * reached either directly or through the small static Provider adapters at the bottom, and
 * factories built on LockscreenModule or ApplicationModule, each wrapped by g.a.a.a. Each inject
 * method writes fields straight onto an activity, service, receiver, view or fragment, and many of
 * those field names do not match the type they receive, so read the right-hand side to know what a
 * field holds.
 */
package app.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenrozo.lockscreen.activities.FeedLockscreenActivity;
import com.fenrozo.lockscreen.activities.LockscreenActivity;
import com.fenrozo.lockscreen.activities.NewsMainActivity;
import com.fenrozo.lockscreen.activities.UpdateInterestsActivity;
import com.fenrozo.lockscreen.receivers.LocaleChangeReceiver;
import com.fenrozo.lockscreen.receivers.LockscreenStartReceiver;
import com.fenrozo.lockscreen.receivers.ScreenServiceStartReceiver;
import com.fenrozo.lockscreen.services.ScreenService;

import app.lockscreen.LockScreenSettings;
import app.lockscreen.LockscreenManager;
import app.lockscreen.activity.LockscreenBaseActivity;
import app.content.ContentUseCase;
import app.data.ApiService;
import app.data.CameraChecker;
import app.data.ContentConstants;
import app.data.ContentRepository;
import app.data.LockscreenTracker;
import app.data.MobitechApi;
import app.lockscreen.data.LockscreenController;
import app.data.TimeAgoFormatter;
import app.data.UrlOpener;
import app.data.ViewTracker;
import app.lockscreen.feed.InterestAdapter;
import app.optin.ui.UnlockOptionsFragment;
import app.content.ui.ContentFragment;
import app.ui.banner.ContentBannerFragment;
import app.ui.banner.MetaBannerFragment;
import app.ui.banner.OutbrainBannerFragment;
import app.ui.banner.AdMobBannerFragment;
import app.ui.banner.RecommendedBannerFragment;
import app.ui.banner.TaboolaBannerFragment;
import ads.mpu.ContentCardFragment;
import ads.mpu.FlipCardFragment;
import ads.mpu.GoogleMpuFragment;
import ads.mpu.MobitechMpuFragment;
import ads.mpu.OfflineMpuFragment;
import ads.mpu.OptOutMpuFragment;
import app.lockscreen.ads.OutbrainBannerView;
import ads.mpu.OutbrainMpuFragment;
import ads.mpu.TaboolaMpuFragment;
import app.lockscreen.ads.BannerAdvertView;
import app.lockscreen.ads.MpuArticleView;
import app.lockscreen.ads.MpuAdvertView;
import app.lockscreen.ads.RealtimeContentLoader;
import app.lockscreen.ads.OutbrainMpuView;
import app.lockscreen.ads.BannerArticleView;

import javax.inject.Provider;

import app.api.ApiRequests;
import app.api.BackendApi;
import app.connectivity.ConnectivityObserver;
import app.di.providers.AppComponent;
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
import lanvora.sdk.utils.Prefs;

/**
 * Instances come only from builder().build(), because the constructor is private and reads every
 * dependency from the ComponentBuilder it is passed.
 */
public final class LockscreenComponent implements SdkComponent {
    /**
     * The AppComponent handed to the builder. Accessors and injectors call its getters directly,
     * and each adapter class at the bottom holds this same reference.
     */
    public AppComponent component;
    public Provider<Context> contextProvider;
    /**
     * Supplies a CameraChecker despite the field name. The injectors store it in the cameraPolicy
     * fields of the lockscreen activities.
     */
    public Provider<CameraChecker> cacheProvider;
    public Provider<Application> applicationProvider;
    /**
     * Adapter that reads SharedPreferences from AppComponent on every get(); it feeds the
     * ApiService factory.
     */
    public SharedPrefsProvider sharedPrefsProvider;
    /**
     * Supplies an ApiService, not a repository. It is the most widely injected provider here, and
     * it lands in fields named lockscreenSettings, navigator, session, lockPreferences, newsConfig
     * and store.
     */
    public Provider<ApiService> repositoryProvider;
    /**
     * Adapter giving AnalyticsTracker via AppComponent.getDeviceInfo(), used by the
     * LockscreenTracker and LockScreenSettings factories.
     */
    public DeviceProvider deviceProvider;
    /**
     * Supplies a LockscreenTracker. Nearly every fragment injector stores it as eventTracker, and
     * the activities store it as analyticsTracker or analytics.
     */
    public Provider<LockscreenTracker> serviceProvider;
    /**
     * Adapter giving RemoteConfigManager via AppComponent.getDataStore().
     */
    public SettingsProvider settingsProvider;
    /**
     * Adapter giving WifiSwitchScheduleChecker via AppComponent.getPrefsCache().
     */
    public StatusProvider statusProvider;
    /**
     * Supplies LockScreenSettings, not analytics. It is injected as menuConfig, remoteConfig,
     * sdkManager and optOutConfig.
     */
    public Provider<LockScreenSettings> analyticsProvider;
    /**
     * Supplies the local app.data ContentRepository. Both the remote repository below and several
     * fragments depend on it.
     */
    public Provider<ContentRepository> articleRepoProvider;
    /**
     * Adapter giving BackendApi via AppComponent.getApiService().
     */
    public DatabaseProvider databaseProvider;
    /**
     * Adapter giving DeviceInfo via AppComponent.getRepository(); both MobitechApi and
     * LockscreenController are built on it.
     */
    public UserProvider userProvider;
    /**
     * Supplies MobitechApi. Every fragment injector that sets impressionLogger takes it from here.
     */
    public Provider<MobitechApi> feedProvider;
    /**
     * Adapter giving a Logger via AppComponent.getWorkScheduler(); only the UrlOpener factory
     * takes it.
     */
    public TokenProvider tokenProvider;
    /**
     * Supplies UrlOpener. It is injected under several names: navigator, urlOpener, eventTracker2,
     * clickTracker and offlineOpener.
     */
    public Provider<UrlOpener> prefsRepoProvider;
    /**
     * Fully qualified because app.data.ContentRepository is already imported under the
     * short name. This field holds the remote one.
     */
    public Provider<app.data.remote.ContentRepository> networkProvider;
    /**
     * Supplies ContentUseCase built over networkProvider; only inject(LockscreenActivity) reads
     * it.
     */
    public Provider<ContentUseCase> localeProvider;
    /**
     * Adapter giving ExternalNavigator via AppComponent.getCacheManager().
     */
    public AppSettingsProvider sharedDeviceProvider;
    /**
     * Supplies LockscreenController. It is exposed by newsRepository() and stored as
     * serviceLauncher or lockscreenController by the receivers and the manager.
     */
    public Provider<LockscreenController> newsProvider;
    /**
     * Supplies TimeAgoFormatter; the name says config but the factory at its assignment builds a
     * formatter from the application.
     */
    public Provider<TimeAgoFormatter> configProvider;
    /**
     * Supplies ContentConstants, stored as feedSource and fileModel by the injectors that use it.
     */
    public Provider<ContentConstants> sessionProvider;
    /**
     * Supplies ViewTracker, which is built over serviceProvider, so each ViewTracker factory call
     * depends on LockscreenTracker.
     */
    public Provider<ViewTracker> pushProvider;

    /**
     * The accessors that read AppComponent all follow one shape. Each calls a getter, passes the
     * result and a fixed message to f.h.q.l, and returns the getter's own result rather than
     * whatever f.h.q.l returns.
     */
    @Override
    public ExternalNavigator externalNavigator() {
        // ExternalNavigator comes from getCacheManager(), the same getter AppSettingsProvider
        // uses.
        ExternalNavigator externalNavigator = this.component.getCacheManager();
        f.h.q.l(externalNavigator, "Cannot return null from a non-@Nullable component method");
        return externalNavigator;
    }

    @Override
    public ApiRequests apiRequests() {
        // ApiRequests is read from getSyncService(); no provider field here caches it.
        ApiRequests apiRequests = this.component.getSyncService();
        f.h.q.l(apiRequests, "Cannot return null from a non-@Nullable component method");
        return apiRequests;
    }

    @Override
    public Prefs prefs() {
        Prefs prefs = this.component.getPrefs();
        f.h.q.l(prefs, "Cannot return null from a non-@Nullable component method");
        return prefs;
    }

    @Override
    public AnalyticsTracker analyticsTracker() {
        // AnalyticsTracker comes from getDeviceInfo(), while DeviceInfo itself comes from
        // getRepository() below; the getter names do not follow the types.
        AnalyticsTracker analyticsTracker = this.component.getDeviceInfo();
        f.h.q.l(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        return analyticsTracker;
    }

    @Override
    public PlacementResolver placementResolver() {
        // PlacementResolver comes from getSyncScheduler(), the getter most injectors below also
        // call for their config fields.
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        return placementResolver;
    }

    @Override
    public DeviceInfo deviceInfo() {
        // DeviceInfo is read from getRepository(), matching UserProvider.
        DeviceInfo deviceInfo = this.component.getRepository();
        f.h.q.l(deviceInfo, "Cannot return null from a non-@Nullable component method");
        return deviceInfo;
    }

    @Override
    public NetworkStateTracker networkStateTracker() {
        // NetworkStateTracker comes from getEventTracker(); no injector in this class reads it, so
        // it is only reachable through this accessor.
        NetworkStateTracker networkStateTracker = this.component.getEventTracker();
        f.h.q.l(networkStateTracker, "Cannot return null from a non-@Nullable component method");
        return networkStateTracker;
    }

    @Override
    public RemoteConfigManager remoteConfigManager() {
        // Same getter as SettingsProvider, so this accessor and the LockScreenSettings factory
        // draw RemoteConfigManager from one source.
        RemoteConfigManager remoteConfigManager = this.component.getDataStore();
        f.h.q.l(remoteConfigManager, "Cannot return null from a non-@Nullable component method");
        return remoteConfigManager;
    }

    @Override
    public AuthInterceptor authInterceptor() {
        // AuthInterceptor comes from getAuthenticator(); LockscreenManager also receives it as
        // sessionManager.
        AuthInterceptor authInterceptor = this.component.getAuthenticator();
        f.h.q.l(authInterceptor, "Cannot return null from a non-@Nullable component method");
        return authInterceptor;
    }

    /**
     * Unlike the accessors around it, this one reads the module-built ApiService through
     * repositoryProvider instead of a direct AppComponent getter.
     */
    @Override
    public ApiService apiService() {
        return this.repositoryProvider.get();
    }

    @Override
    public CorePreferences corePreferences() {
        // CorePreferences is read straight from AppComponent; the activity injectors assign it the
        // same way.
        CorePreferences corePreferences = this.component.getCorePreferences();
        f.h.q.l(corePreferences, "Cannot return null from a non-@Nullable component method");
        return corePreferences;
    }

    @Override
    public BackendApi backendApi() {
        // BackendApi comes from getApiService(); the name clashes with the ApiService type
        // returned by apiService() above, which is a different object.
        BackendApi backendApi = this.component.getApiService();
        f.h.q.l(backendApi, "Cannot return null from a non-@Nullable component method");
        return backendApi;
    }

    @Override
    public LoadingDialog loadingDialog() {
        // LoadingDialog is read from getAnalytics(); no injector in this class reads it.
        LoadingDialog loadingDialog = this.component.getAnalytics();
        f.h.q.l(loadingDialog, "Cannot return null from a non-@Nullable component method");
        return loadingDialog;
    }

    /**
     * Collects the three inputs before build(). Setters can be called in any order and repeated,
     * with the last value winning.
     */
    public static final class ComponentBuilder {
        /**
         * Required before build(); the constructor reads it for the component field and for every
         * adapter provider.
         */
        public AppComponent appComponent;
        /**
         * Optional; build() creates a default LockscreenModule when none was given.
         */
        public LockscreenModule lockscreenModule;
        /**
         * Required; the Context and Application factories are built from it.
         */
        public ApplicationModule applicationModule;

        /**
         * Private so the builder is only obtained through LockscreenComponent.builder().
         */
        private ComponentBuilder() {
        }

        /**
         * Each setter passes its argument and the parameter name to f.h.q.l and stores what that
         * call returns. It then returns this so calls can be chained.
         */
        public ComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = f.h.q.l(appComponent, "appComponent");
            return this;
        }

        public ComponentBuilder lockscreenModule(LockscreenModule lockscreenModule) {
            this.lockscreenModule = f.h.q.l(lockscreenModule, "lockscreenModule");
            return this;
        }

        public ComponentBuilder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = f.h.q.l(applicationModule, "applicationModule");
            return this;
        }

        /**
         * lockscreenModule has a default; applicationModule and appComponent must have been set.
         */
        public LockscreenComponent build() {
            // Filling the default here, before the constructor runs, means every module factory
            // receives a non-null module even when the caller skipped lockscreenModule().
            if (lockscreenModule == null) {
                lockscreenModule = new LockscreenModule();
            }
            // Both required inputs are handed with their class objects to f.h.q.k before
            // construction; lockscreenModule is not passed there because it was just defaulted.
            f.h.q.k(applicationModule, ApplicationModule.class);
            f.h.q.k(appComponent, AppComponent.class);
            // The builder is passed whole; the constructor copies what it needs and keeps no
            // reference to it.
            return new LockscreenComponent(this);
        }
    }

    /**
     * Each call returns a fresh builder, so separate components built from it share nothing beyond
     * the inputs passed in.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Providers are created in dependency order. A factory receives the provider fields as they
     * are at that moment, and a field not yet assigned is still null. Moving a line above a
     * provider it uses would therefore hand that factory null.
     */
    private LockscreenComponent(ComponentBuilder componentBuilder) {
        // Stored before any provider so the accessors and injectors can reach AppComponent
        // directly.
        this.component = componentBuilder.appComponent;
        // Module-based factories are each wrapped by g.a.a.a before being stored. The adapter
        // classes built from appComponent are stored unwrapped and call AppComponent on every
        // get().
        this.contextProvider = g.a.a.a(new ContextFactory(componentBuilder.applicationModule));
        // Needs contextProvider, assigned on the line above.
        this.cacheProvider = g.a.a.a(new CameraCheckerFactory(componentBuilder.lockscreenModule, this.contextProvider));
        this.applicationProvider = g.a.a.a(new ApplicationFactory(componentBuilder.applicationModule));
        this.sharedPrefsProvider = new SharedPrefsProvider(componentBuilder.appComponent);
        // ApiService is built from the Application and the SharedPreferences adapter, so both of
        // those must exist first.
        this.repositoryProvider = g.a.a.a(new ApiServiceFactory(componentBuilder.lockscreenModule, this.applicationProvider, this.sharedPrefsProvider));
        this.deviceProvider = new DeviceProvider(componentBuilder.appComponent);
        // LockscreenTracker takes four earlier providers: applicationProvider, repositoryProvider,
        // deviceProvider and cacheProvider.
        this.serviceProvider = g.a.a.a(new LockscreenTrackerFactory(componentBuilder.lockscreenModule, this.applicationProvider, this.repositoryProvider, this.deviceProvider, this.cacheProvider));
        this.settingsProvider = new SettingsProvider(componentBuilder.appComponent);
        this.statusProvider = new StatusProvider(componentBuilder.appComponent);
        // LockScreenSettings combines the RemoteConfigManager adapter, ApiService, the
        // AnalyticsTracker adapter and the WifiSwitchScheduleChecker adapter.
        this.analyticsProvider = g.a.a.a(new LockScreenSettingsFactory(componentBuilder.lockscreenModule, this.settingsProvider, this.repositoryProvider, this.deviceProvider, this.statusProvider));
        // The local ContentRepository needs only the Context, yet it must precede networkProvider,
        // which wraps it.
        this.articleRepoProvider = g.a.a.a(new ContentRepositoryFactory(componentBuilder.lockscreenModule, this.contextProvider));
        this.databaseProvider = new DatabaseProvider(componentBuilder.appComponent);
        this.userProvider = new UserProvider(componentBuilder.appComponent);
        // MobitechApi is built from the BackendApi adapter and the DeviceInfo adapter.
        this.feedProvider = g.a.a.a(new MobitechApiFactory(componentBuilder.lockscreenModule, this.databaseProvider, this.userProvider));
        this.tokenProvider = new TokenProvider(componentBuilder.appComponent);
        // UrlOpener takes the Logger adapter and the Context provider.
        this.prefsRepoProvider = g.a.a.a(new UrlOpenerFactory(componentBuilder.lockscreenModule, this.tokenProvider, this.contextProvider));
        // The remote ContentRepository sits on BackendApi and the local repository. ContentUseCase
        // on the next line sits on it, forming a three-step chain that ends in
        // LockscreenActivity.contentRepository.
        this.networkProvider = g.a.a.a(new RemoteContentRepositoryFactory(componentBuilder.lockscreenModule, this.databaseProvider, this.articleRepoProvider));
        this.localeProvider = g.a.a.a(new ContentUseCaseFactory(componentBuilder.lockscreenModule, this.networkProvider));
        this.sharedDeviceProvider = new AppSettingsProvider(componentBuilder.appComponent);
        // LockscreenController takes sharedDeviceProvider, which supplies ExternalNavigator, alongside
        // userProvider, which supplies DeviceInfo.
        this.newsProvider = g.a.a.a(new NewsRepositoryFactory(componentBuilder.lockscreenModule, this.applicationProvider, this.userProvider, this.sharedDeviceProvider, this.repositoryProvider));
        // TimeAgoFormatter and ContentConstants both depend only on the Application.
        this.configProvider = g.a.a.a(new TimeAgoFormatterFactory(componentBuilder.lockscreenModule, this.applicationProvider));
        this.sessionProvider = g.a.a.a(new ContentConstantsFactory(componentBuilder.lockscreenModule, this.applicationProvider));
        // Last because ViewTracker needs serviceProvider; nothing else here depends on
        // pushProvider.
        this.pushProvider = g.a.a.a(new ViewTrackerFactory(componentBuilder.lockscreenModule, this.serviceProvider));
    }

    /**
     * Returns the module-built LockscreenTracker through its provider, as the other two
     * provider-backed accessors below do.
     */
    @Override
    public LockscreenTracker lockscreenTracker() {
        return this.serviceProvider.get();
    }

    /**
     * The method name says news repository, but the value returned is the LockscreenController
     * from newsProvider.
     */
    @Override
    public LockscreenController newsRepository() {
        return this.newsProvider.get();
    }

    @Override
    public ViewTracker viewTracker() {
        return this.pushProvider.get();
    }

    /**
     * Sets no field on the view; calling it reads nothing from this component.
     */
    @Override
    public void inject(MpuAdvertView contentCardView) {
    }

    /**
     * Sets no field on the receiver and makes no call.
     */
    @Override
    public void inject(LocaleChangeReceiver localeChangeReceiver) {
    }

    /**
     * Assigns the same five base fields as inject(LockscreenBaseActivity), then adds feed-specific
     * fields. DeviceInfo goes into both phoneStateHelper and sdkDataStore, each from its own
     * getRepository() call.
     */
    @Override
    public void inject(FeedLockscreenActivity feedLockscreenActivity) {
        DeviceInfo deviceInfo = this.component.getRepository();
        f.h.q.l(deviceInfo, "Cannot return null from a non-@Nullable component method");
        feedLockscreenActivity.phoneStateHelper = deviceInfo;
        // The Prefs result here is only passed to f.h.q.l; the prefs field is set further down
        // from a second getPrefs() call.
        f.h.q.l(this.component.getPrefs(), "Cannot return null from a non-@Nullable component method");
        CorePreferences corePreferences = this.component.getCorePreferences();
        f.h.q.l(corePreferences, "Cannot return null from a non-@Nullable component method");
        feedLockscreenActivity.corePreferences = corePreferences;
        feedLockscreenActivity.cameraPolicy = this.cacheProvider.get();
        feedLockscreenActivity.analyticsTracker = this.serviceProvider.get();
        // lockscreenSettings receives the ApiService, and menuConfig on the next line receives
        // LockScreenSettings.
        feedLockscreenActivity.lockscreenSettings = this.repositoryProvider.get();
        feedLockscreenActivity.menuConfig = this.analyticsProvider.get();
        // feedRepository takes the local ContentRepository and contentClient the MobitechApi.
        // feedSource and feedTracker then take ContentConstants and TimeAgoFormatter, in that
        // order.
        feedLockscreenActivity.feedRepository = this.articleRepoProvider.get();
        feedLockscreenActivity.contentClient = this.feedProvider.get();
        feedLockscreenActivity.feedSource = this.sessionProvider.get();
        feedLockscreenActivity.feedTracker = this.configProvider.get();
        DeviceInfo deviceInfo1 = this.component.getRepository();
        f.h.q.l(deviceInfo1, "Cannot return null from a non-@Nullable component method");
        feedLockscreenActivity.sdkDataStore = deviceInfo1;
        ExternalNavigator externalNavigator = this.component.getCacheManager();
        f.h.q.l(externalNavigator, "Cannot return null from a non-@Nullable component method");
        feedLockscreenActivity.navigator = externalNavigator;
        // The RemoteConfigManager from getDataStore() is only passed to f.h.q.l and is not stored
        // on the activity.
        f.h.q.l(this.component.getDataStore(), "Cannot return null from a non-@Nullable component method");
        Prefs prefs = this.component.getPrefs();
        f.h.q.l(prefs, "Cannot return null from a non-@Nullable component method");
        feedLockscreenActivity.prefs = prefs;
        // tracker receives the ConnectivityObserver from getLocationSource().
        ConnectivityObserver connectivityObserver = this.component.getLocationSource();
        f.h.q.l(connectivityObserver, "Cannot return null from a non-@Nullable component method");
        feedLockscreenActivity.tracker = connectivityObserver;
    }

    @Override
    public void inject(ScreenService screenService) {
        // navigator receives the ApiService. searchHistory and remoteConfig receive
        // LockscreenTracker and LockScreenSettings, so the field names do not describe their
        // types.
        screenService.navigator = this.repositoryProvider.get();
        AnalyticsTracker analyticsTracker = this.component.getDeviceInfo();
        f.h.q.l(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        screenService.analytics = analyticsTracker;
        screenService.searchHistory = this.serviceProvider.get();
        screenService.remoteConfig = this.analyticsProvider.get();
    }

    /**
     * Both fields come from module-built providers: session gets ApiService and serviceLauncher
     * gets LockscreenController.
     */
    @Override
    public void inject(ScreenServiceStartReceiver screenServiceStartReceiver) {
        screenServiceStartReceiver.session = this.repositoryProvider.get();
        screenServiceStartReceiver.serviceLauncher = this.newsProvider.get();
    }

    @Override
    public void inject(LockscreenManager lockscreenManager) {
        // sdkManager gets PlacementResolver, and lockPreferences gets the ApiService from the
        // module provider.
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        lockscreenManager.sdkManager = placementResolver;
        lockscreenManager.lockPreferences = this.repositoryProvider.get();
        f.h.q.l(this.component.getPrefs(), "Cannot return null from a non-@Nullable component method");
        lockscreenManager.lockscreenController = this.newsProvider.get();
        lockscreenManager.eventTracker = this.serviceProvider.get();
        // sessionManager gets AuthInterceptor and configuration gets the AppContextHolder from
        // getConnectivityMonitor().
        AuthInterceptor authInterceptor = this.component.getAuthenticator();
        f.h.q.l(authInterceptor, "Cannot return null from a non-@Nullable component method");
        lockscreenManager.sessionManager = authInterceptor;
        AppContextHolder appContextHolder = this.component.getConnectivityMonitor();
        f.h.q.l(appContextHolder, "Cannot return null from a non-@Nullable component method");
        lockscreenManager.configuration = appContextHolder;
        LockScreenSettings lockScreenSettings = this.analyticsProvider.get();
        // networkStateSource gets the ConnectivityObserver from getLocationSource(), the same
        // source the activities use.
        ConnectivityObserver connectivityObserver = this.component.getLocationSource();
        f.h.q.l(connectivityObserver, "Cannot return null from a non-@Nullable component method");
        lockscreenManager.networkStateSource = connectivityObserver;
    }

    @Override
    public void inject(LockscreenStartReceiver lockscreenStartReceiver) {
        // contextProvider on the receiver is a DeviceInfo, not a Context; screenState below is an
        // ExternalNavigator.
        DeviceInfo deviceInfo = this.component.getRepository();
        f.h.q.l(deviceInfo, "Cannot return null from a non-@Nullable component method");
        lockscreenStartReceiver.contextProvider = deviceInfo;
        MobitechApi mobitechApi = this.feedProvider.get();
        ContentRepository contentRepository = this.articleRepoProvider.get();
        lockscreenStartReceiver.session = this.repositoryProvider.get();
        ExternalNavigator externalNavigator = this.component.getCacheManager();
        f.h.q.l(externalNavigator, "Cannot return null from a non-@Nullable component method");
        lockscreenStartReceiver.screenState = externalNavigator;
        // serviceLauncher gets the LockscreenController, as in inject(ScreenServiceStartReceiver).
        lockscreenStartReceiver.serviceLauncher = this.newsProvider.get();
        // The AuthInterceptor is only passed to f.h.q.l here; unlike LockscreenManager, the
        // receiver stores no copy.
        f.h.q.l(this.component.getAuthenticator(), "Cannot return null from a non-@Nullable component method");
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        // lockscreenPolicy is the PlacementResolver from getSyncScheduler().
        lockscreenStartReceiver.lockscreenPolicy = placementResolver;
    }

    @Override
    public void inject(LockscreenActivity lockscreenActivity) {
        // The first five stored fields mirror inject(LockscreenBaseActivity) exactly, so a source
        // change there needs the same change here and in the feed activity injector.
        DeviceInfo deviceInfo = this.component.getRepository();
        f.h.q.l(deviceInfo, "Cannot return null from a non-@Nullable component method");
        lockscreenActivity.phoneStateHelper = deviceInfo;
        f.h.q.l(this.component.getPrefs(), "Cannot return null from a non-@Nullable component method");
        CorePreferences corePreferences = this.component.getCorePreferences();
        f.h.q.l(corePreferences, "Cannot return null from a non-@Nullable component method");
        lockscreenActivity.corePreferences = corePreferences;
        lockscreenActivity.cameraPolicy = this.cacheProvider.get();
        lockscreenActivity.analyticsTracker = this.serviceProvider.get();
        lockscreenActivity.lockscreenSettings = this.repositoryProvider.get();
        lockscreenActivity.menuConfig = this.analyticsProvider.get();
        // contentStore gets the local ContentRepository, while contentRepository further down gets
        // the ContentUseCase; the two names hold different types.
        lockscreenActivity.contentStore = this.articleRepoProvider.get();
        MobitechApi mobitechApi = this.feedProvider.get();
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        // appConfig is the PlacementResolver.
        lockscreenActivity.appConfig = placementResolver;
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        UrlOpener urlOpener = this.prefsRepoProvider.get();
        // Pulling ContentUseCase triggers the remote ContentRepository chain through
        // networkProvider on its first use.
        lockscreenActivity.contentRepository = this.localeProvider.get();
        ConnectivityObserver connectivityObserver = this.component.getLocationSource();
        f.h.q.l(connectivityObserver, "Cannot return null from a non-@Nullable component method");
        // sessionManager here is the ConnectivityObserver, unlike
        // LockscreenManager.sessionManager, which is an AuthInterceptor.
        lockscreenActivity.sessionManager = connectivityObserver;
    }

    @Override
    public void inject(LockscreenBaseActivity lockscreenBaseActivity) {
        // Sets the base set of five fields: DeviceInfo, CorePreferences, CameraChecker,
        // LockscreenTracker, ApiService and LockScreenSettings, under the names phoneStateHelper
        // through menuConfig.
        DeviceInfo deviceInfo = this.component.getRepository();
        f.h.q.l(deviceInfo, "Cannot return null from a non-@Nullable component method");
        lockscreenBaseActivity.phoneStateHelper = deviceInfo;
        f.h.q.l(this.component.getPrefs(), "Cannot return null from a non-@Nullable component method");
        CorePreferences corePreferences = this.component.getCorePreferences();
        f.h.q.l(corePreferences, "Cannot return null from a non-@Nullable component method");
        lockscreenBaseActivity.corePreferences = corePreferences;
        lockscreenBaseActivity.cameraPolicy = this.cacheProvider.get();
        lockscreenBaseActivity.analyticsTracker = this.serviceProvider.get();
        lockscreenBaseActivity.lockscreenSettings = this.repositoryProvider.get();
        lockscreenBaseActivity.menuConfig = this.analyticsProvider.get();
    }

    @Override
    public void inject(NewsMainActivity newsMainActivity) {
        // newsConfig gets the ApiService, analytics the LockscreenTracker, sdkManager the
        // LockScreenSettings, and settingsPresenter the ViewTracker.
        newsMainActivity.newsConfig = this.repositoryProvider.get();
        LockscreenController newsRepository = this.newsProvider.get();
        newsMainActivity.analytics = this.serviceProvider.get();
        newsMainActivity.sdkManager = this.analyticsProvider.get();
        newsMainActivity.settingsPresenter = this.pushProvider.get();
    }

    @Override
    public void inject(UpdateInterestsActivity updateInterestsActivity) {
        // navigator is the ApiService and interestsService the MobitechApi. connectivity holds
        // DeviceInfo and progressManager the ViewTracker.
        updateInterestsActivity.navigator = this.repositoryProvider.get();
        updateInterestsActivity.interestsService = this.feedProvider.get();
        DeviceInfo deviceInfo = this.component.getRepository();
        f.h.q.l(deviceInfo, "Cannot return null from a non-@Nullable component method");
        updateInterestsActivity.connectivity = deviceInfo;
        updateInterestsActivity.progressManager = this.pushProvider.get();
        updateInterestsActivity.analytics = this.serviceProvider.get();
    }

    @Override
    public void inject(InterestAdapter interestAdapter) {
        // interestService gets PlacementResolver, store gets ApiService and context gets the
        // Context built from ApplicationModule.
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        interestAdapter.interestService = placementResolver;
        // The AppContextHolder is passed to f.h.q.l but the adapter keeps no reference to it.
        f.h.q.l(this.component.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method");
        interestAdapter.store = this.repositoryProvider.get();
        interestAdapter.context = this.contextProvider.get();
    }

    @Override
    public void inject(OutbrainMpuView outbrainMpuView) {
        // Only configProvider is stored; the Logger from getWorkScheduler() is passed to f.h.q.l
        // and dropped, the same shape as inject(OutbrainBannerView).
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        outbrainMpuView.configProvider = placementResolver;
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void inject(RealtimeContentLoader mobitechAdLoader) {
        // settings is DeviceInfo, contentService is MobitechApi and analytics is the
        // AnalyticsTracker from getDeviceInfo().
        DeviceInfo deviceInfo = this.component.getRepository();
        f.h.q.l(deviceInfo, "Cannot return null from a non-@Nullable component method");
        mobitechAdLoader.settings = deviceInfo;
        mobitechAdLoader.contentService = this.feedProvider.get();
        AnalyticsTracker analyticsTracker = this.component.getDeviceInfo();
        f.h.q.l(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        mobitechAdLoader.analytics = analyticsTracker;
    }

    /**
     * The parameter is named outbrainBannerView but is an OptOutMpuFragment. It gets the two
     * shared fragment fields plus optOutConfig, which holds LockScreenSettings.
     */
    @Override
    public void inject(OptOutMpuFragment outbrainBannerView) {
        // Most fragment injectors open with the same pair: impressionLogger from MobitechApi and
        // eventTracker from LockscreenTracker, with getWorkScheduler() and getSyncScheduler()
        // passed to f.h.q.l around them.
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        outbrainBannerView.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        outbrainBannerView.eventTracker = this.serviceProvider.get();
        outbrainBannerView.optOutConfig = this.analyticsProvider.get();
    }

    @Override
    public void inject(ContentBannerFragment contentBannerFragment) {
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        contentBannerFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        contentBannerFragment.eventTracker = this.serviceProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        // navigator receives the UrlOpener.
        contentBannerFragment.navigator = this.prefsRepoProvider.get();
        ContentRepository contentRepository = this.articleRepoProvider.get();
    }

    /**
     * Fully qualified because ads.mpu.OfflineMpuFragment is imported under the short name; this
     * overload takes the banner-package class.
     */
    @Override
    public void inject(app.ui.banner.OfflineMpuFragment offlineBannerFragment) {
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        offlineBannerFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        offlineBannerFragment.eventTracker = this.serviceProvider.get();
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        // config holds PlacementResolver and navigator the UrlOpener.
        offlineBannerFragment.config = placementResolver;
        offlineBannerFragment.navigator = this.prefsRepoProvider.get();
    }

    @Override
    public void inject(FlipCardFragment flipCardFragment) {
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        // Same two shared fields as the other fragments before the UrlOpener below.
        flipCardFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        flipCardFragment.eventTracker = this.serviceProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        LockscreenTracker lockscreenTracker = this.serviceProvider.get();
        // eventTracker2 receives the UrlOpener.
        flipCardFragment.eventTracker2 = this.prefsRepoProvider.get();
        ContentRepository contentRepository = this.articleRepoProvider.get();
    }

    @Override
    public void inject(MobitechMpuFragment mobitechMpuFragment) {
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        // Follows the same shared-field pattern as FlipCardFragment.
        mobitechMpuFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        mobitechMpuFragment.eventTracker = this.serviceProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        LockscreenTracker lockscreenTracker = this.serviceProvider.get();
        // eventTracker2 receives the UrlOpener, not a PlacementResolver.
        mobitechMpuFragment.eventTracker2 = this.prefsRepoProvider.get();
        ContentRepository contentRepository = this.articleRepoProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * This overload takes ads.mpu.OfflineMpuFragment; adConfig holds PlacementResolver and
     * offlineOpener holds the UrlOpener.
     */
    @Override
    public void inject(OfflineMpuFragment offlineMpuFragment) {
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        offlineMpuFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        offlineMpuFragment.eventTracker = this.serviceProvider.get();
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        offlineMpuFragment.adConfig = placementResolver;
        offlineMpuFragment.offlineOpener = this.prefsRepoProvider.get();
    }

    @Override
    public void inject(ContentCardFragment contentCardFragment) {
        // Besides the shared pair, only the UrlOpener is stored.
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        contentCardFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        contentCardFragment.eventTracker = this.serviceProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        // urlOpener receives the UrlOpener.
        contentCardFragment.urlOpener = this.prefsRepoProvider.get();
    }

    /**
     * The parameter is named optOutMpuFragment but is an OutbrainMpuFragment. clickTracker
     * receives the UrlOpener.
     */
    @Override
    public void inject(OutbrainMpuFragment optOutMpuFragment) {
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        optOutMpuFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        optOutMpuFragment.eventTracker = this.serviceProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        optOutMpuFragment.clickTracker = this.prefsRepoProvider.get();
        // adTracker receives the local ContentRepository, not a PlacementResolver as in the Taboola
        // and Google injectors.
        optOutMpuFragment.adTracker = this.articleRepoProvider.get();
        LockscreenTracker lockscreenTracker = this.serviceProvider.get();
    }

    @Override
    public void inject(TaboolaMpuFragment taboolaMpuFragment) {
        // Only adConfig is added to the shared pair, and it holds the PlacementResolver from
        // getSyncScheduler().
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        taboolaMpuFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        taboolaMpuFragment.eventTracker = this.serviceProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        taboolaMpuFragment.adConfig = placementResolver;
    }

    @Override
    public void inject(OutbrainBannerView achievementAdvertView) {
        // Same shape as inject(OutbrainMpuView): configProvider gets the PlacementResolver and no
        // other field is set.
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        achievementAdvertView.configProvider = placementResolver;
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void inject(GoogleMpuFragment googleMpuFragment) {
        // playServices receives DeviceInfo, and adConfig receives PlacementResolver.
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        googleMpuFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        googleMpuFragment.eventTracker = this.serviceProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        DeviceInfo deviceInfo = this.component.getRepository();
        f.h.q.l(deviceInfo, "Cannot return null from a non-@Nullable component method");
        googleMpuFragment.playServices = deviceInfo;
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        googleMpuFragment.adConfig = placementResolver;
        ContentRepository contentRepository = this.articleRepoProvider.get();
    }

    @Override
    public void inject(MetaBannerFragment metaBannerFragment) {
        // navigator receives the UrlOpener after the shared pair.
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        metaBannerFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        metaBannerFragment.eventTracker = this.serviceProvider.get();
        ContentRepository contentRepository = this.articleRepoProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        metaBannerFragment.navigator = this.prefsRepoProvider.get();
    }

    @Override
    public void inject(ContentFragment contentFragment) {
        // Gets only the shared pair: impressionLogger and eventTracker.
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        contentFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        contentFragment.eventTracker = this.serviceProvider.get();
    }

    @Override
    public void inject(TaboolaBannerFragment taboolaBannerFragment) {
        // config holds PlacementResolver, as in AdMobBannerFragment.
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        taboolaBannerFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        taboolaBannerFragment.eventTracker = this.serviceProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        taboolaBannerFragment.config = placementResolver;
    }

    @Override
    public void inject(AdMobBannerFragment placementBannerFragment) {
        // The parameter is named placementBannerFragment but the type is AdMobBannerFragment; its
        // config field holds PlacementResolver.
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        placementBannerFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        placementBannerFragment.eventTracker = this.serviceProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        PlacementResolver placementResolver = this.component.getSyncScheduler();
        f.h.q.l(placementResolver, "Cannot return null from a non-@Nullable component method");
        placementBannerFragment.config = placementResolver;
        ContentRepository contentRepository = this.articleRepoProvider.get();
        MobitechApi mobitechApi = this.feedProvider.get();
    }

    @Override
    public void inject(RecommendedBannerFragment recommendedBannerFragment) {
        // After the shared pair, two UrlOpener fields are set.
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        recommendedBannerFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        recommendedBannerFragment.eventTracker = this.serviceProvider.get();
        ContentRepository contentRepository = this.articleRepoProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        // urlOpener and navigator each make their own get() call on prefsRepoProvider.
        recommendedBannerFragment.urlOpener = this.prefsRepoProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        recommendedBannerFragment.navigator = this.prefsRepoProvider.get();
    }

    @Override
    public void inject(UnlockOptionsFragment unlockOptionsFragment) {
        // prefs gets Prefs and analytics gets the LockscreenTracker; no MobitechApi is set on this
        // fragment.
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        Prefs prefs = this.component.getPrefs();
        f.h.q.l(prefs, "Cannot return null from a non-@Nullable component method");
        unlockOptionsFragment.prefs = prefs;
        unlockOptionsFragment.analytics = this.serviceProvider.get();
    }

    @Override
    public void inject(OutbrainBannerFragment outbrainBannerFragment) {
        // navigator and contentMetaStore are added after the shared pair.
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        outbrainBannerFragment.impressionLogger = this.feedProvider.get();
        f.h.q.l(this.component.getSyncScheduler(), "Cannot return null from a non-@Nullable component method");
        outbrainBannerFragment.eventTracker = this.serviceProvider.get();
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        // navigator gets the UrlOpener and contentMetaStore the local ContentRepository.
        outbrainBannerFragment.navigator = this.prefsRepoProvider.get();
        outbrainBannerFragment.contentMetaStore = this.articleRepoProvider.get();
        LockscreenTracker lockscreenTracker = this.serviceProvider.get();
    }

    @Override
    public void inject(BannerAdvertView advertView) {
        // No field is set on the view; the only step is passing the Logger to f.h.q.l.
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * urlOpener gets the UrlOpener and fileModel gets ContentConstants. timeFormatter
     * comes from configProvider.
     */
    @Override
    public void inject(MpuArticleView articleView) {
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
        articleView.urlOpener = this.prefsRepoProvider.get();
        articleView.timeFormatter = this.configProvider.get();
        articleView.fileModel = this.sessionProvider.get();
    }

    @Override
    public void inject(BannerArticleView simpleArticleView) {
        // Same as inject(BannerAdvertView): no field is set.
        f.h.q.l(this.component.getWorkScheduler(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Adapter that reads ExternalNavigator from AppComponent.getCacheManager() on each get() and
     * keeps no copy of the result. It feeds the LockscreenController factory.
     */
    public static class AppSettingsProvider implements Provider<ExternalNavigator> {
        public final AppComponent component;

        public AppSettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ExternalNavigator get() {
            ExternalNavigator externalNavigator = this.component.getCacheManager();
            f.h.q.l(externalNavigator, "Cannot return null from a non-@Nullable component method");
            return externalNavigator;
        }
    }

    /**
     * Adapter for Logger via getWorkScheduler(); it exists so the UrlOpener factory can take a
     * Provider.
     */
    public static class TokenProvider implements Provider<Logger> {
        public final AppComponent component;

        public TokenProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Logger get() {
            Logger logger = this.component.getWorkScheduler();
            f.h.q.l(logger, "Cannot return null from a non-@Nullable component method");
            return logger;
        }
    }

    /**
     * Adapter for DeviceInfo via getRepository(); both MobitechApi and LockscreenController are
     * built on it.
     */
    public static class UserProvider implements Provider<DeviceInfo> {
        public final AppComponent component;

        public UserProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public DeviceInfo get() {
            DeviceInfo deviceInfo = this.component.getRepository();
            f.h.q.l(deviceInfo, "Cannot return null from a non-@Nullable component method");
            return deviceInfo;
        }
    }

    /**
     * Adapter for BackendApi via getApiService(); it feeds MobitechApi and the remote
     * ContentRepository.
     */
    public static class DatabaseProvider implements Provider<BackendApi> {
        public final AppComponent component;

        public DatabaseProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public BackendApi get() {
            BackendApi backendApi = this.component.getApiService();
            f.h.q.l(backendApi, "Cannot return null from a non-@Nullable component method");
            return backendApi;
        }
    }

    /**
     * Adapter for WifiSwitchScheduleChecker via getPrefsCache(); only LockScreenSettings takes it.
     */
    public static class StatusProvider implements Provider<WifiSwitchScheduleChecker> {
        public final AppComponent component;

        public StatusProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public WifiSwitchScheduleChecker get() {
            WifiSwitchScheduleChecker wifiSwitchScheduleChecker = this.component.getPrefsCache();
            f.h.q.l(wifiSwitchScheduleChecker, "Cannot return null from a non-@Nullable component method");
            return wifiSwitchScheduleChecker;
        }
    }

    /**
     * Adapter for RemoteConfigManager via getDataStore(); only LockScreenSettings takes it.
     */
    public static class SettingsProvider implements Provider<RemoteConfigManager> {
        public final AppComponent component;

        public SettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RemoteConfigManager get() {
            RemoteConfigManager remoteConfigManager = this.component.getDataStore();
            f.h.q.l(remoteConfigManager, "Cannot return null from a non-@Nullable component method");
            return remoteConfigManager;
        }
    }

    /**
     * Adapter for AnalyticsTracker via getDeviceInfo(); it feeds LockscreenTracker and
     * LockScreenSettings.
     */
    public static class DeviceProvider implements Provider<AnalyticsTracker> {
        public final AppComponent component;

        public DeviceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AnalyticsTracker get() {
            AnalyticsTracker analyticsTracker = this.component.getDeviceInfo();
            f.h.q.l(analyticsTracker, "Cannot return null from a non-@Nullable component method");
            return analyticsTracker;
        }
    }

    /**
     * Adapter for SharedPreferences via getSharedPreferences(); only the ApiService factory takes
     * it.
     */
    public static class SharedPrefsProvider implements Provider<SharedPreferences> {
        public final AppComponent component;

        public SharedPrefsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SharedPreferences get() {
            SharedPreferences sharedPreferences = this.component.getSharedPreferences();
            f.h.q.l(sharedPreferences, "Cannot return null from a non-@Nullable component method");
            return sharedPreferences;
        }
    }
}
