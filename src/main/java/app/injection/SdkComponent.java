package app.injection;

import ads.mpu.ContentCardFragment;
import ads.mpu.FlipCardFragment;
import ads.mpu.GoogleMpuFragment;
import ads.mpu.MobitechMpuFragment;
import ads.mpu.OfflineMpuFragment;
import ads.mpu.OptOutMpuFragment;
import ads.mpu.OutbrainMpuFragment;
import ads.mpu.TaboolaMpuFragment;
import app.api.ApiRequests;
import app.api.BackendApi;
import app.content.ui.ContentFragment;
import app.data.ApiService;
import app.data.LockscreenTracker;
import app.data.ViewTracker;
import app.lockscreen.LockscreenManager;
import app.lockscreen.activity.LockscreenBaseActivity;
import app.lockscreen.ads.BannerAdvertView;
import app.lockscreen.ads.BannerArticleView;
import app.lockscreen.ads.MpuAdvertView;
import app.lockscreen.ads.MpuArticleView;
import app.lockscreen.ads.OutbrainBannerView;
import app.lockscreen.ads.OutbrainMpuView;
import app.lockscreen.ads.RealtimeContentLoader;
import app.lockscreen.data.LockscreenController;
import app.lockscreen.feed.InterestAdapter;
import app.network.AnalyticsTracker;
import app.network.AuthInterceptor;
import app.network.DeviceInfo;
import app.network.ExternalNavigator;
import app.network.LoadingDialog;
import app.network.NetworkStateTracker;
import app.network.PlacementResolver;
import app.network.RemoteConfigManager;
import app.optin.ui.UnlockOptionsFragment;
import app.ui.banner.AdMobBannerFragment;
import app.ui.banner.ContentBannerFragment;
import app.ui.banner.MetaBannerFragment;
import app.ui.banner.OutbrainBannerFragment;
import app.ui.banner.RecommendedBannerFragment;
import app.ui.banner.TaboolaBannerFragment;
import com.fenrozo.lockscreen.activities.FeedLockscreenActivity;
import com.fenrozo.lockscreen.activities.LockscreenActivity;
import com.fenrozo.lockscreen.activities.NewsMainActivity;
import com.fenrozo.lockscreen.activities.UpdateInterestsActivity;
import com.fenrozo.lockscreen.receivers.LocaleChangeReceiver;
import com.fenrozo.lockscreen.receivers.LockscreenStartReceiver;
import com.fenrozo.lockscreen.receivers.ScreenServiceStartReceiver;
import com.fenrozo.lockscreen.services.ScreenService;
import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.utils.Prefs;

/**
 * What the lock-screen graph gives out: the SDK objects under short names, the lock-screen
 * objects, and the members injection of the lock-screen activities, service, receivers, views and
 * content fragments. LockscreenComponent implements it.
 */
public interface SdkComponent {
    ExternalNavigator externalNavigator();

    ApiRequests apiRequests();

    Prefs prefs();

    AnalyticsTracker analyticsTracker();

    PlacementResolver placementResolver();

    DeviceInfo deviceInfo();

    NetworkStateTracker networkStateTracker();

    RemoteConfigManager remoteConfigManager();

    AuthInterceptor authInterceptor();

    ApiService apiService();

    CorePreferences corePreferences();

    BackendApi backendApi();

    LoadingDialog loadingDialog();

    LockscreenTracker lockscreenTracker();

    LockscreenController newsRepository();

    ViewTracker viewTracker();

    void inject(MpuAdvertView contentCardView);

    void inject(LocaleChangeReceiver localeChangeReceiver);

    void inject(FeedLockscreenActivity feedLockscreenActivity);

    void inject(ScreenService screenService);

    void inject(ScreenServiceStartReceiver screenServiceStartReceiver);

    void inject(LockscreenManager lockscreenManager);

    void inject(LockscreenStartReceiver lockscreenStartReceiver);

    void inject(LockscreenActivity lockscreenActivity);

    void inject(LockscreenBaseActivity lockscreenBaseActivity);

    void inject(NewsMainActivity newsMainActivity);

    void inject(UpdateInterestsActivity updateInterestsActivity);

    void inject(InterestAdapter interestAdapter);

    void inject(OutbrainMpuView outbrainMpuView);

    void inject(RealtimeContentLoader mobitechAdLoader);

    void inject(OptOutMpuFragment outbrainBannerView);

    void inject(ContentBannerFragment contentBannerFragment);

    void inject(app.ui.banner.OfflineMpuFragment offlineBannerFragment);

    void inject(FlipCardFragment flipCardFragment);

    void inject(MobitechMpuFragment mobitechMpuFragment);

    void inject(OfflineMpuFragment offlineMpuFragment);

    void inject(ContentCardFragment contentCardFragment);

    void inject(OutbrainMpuFragment optOutMpuFragment);

    void inject(TaboolaMpuFragment taboolaMpuFragment);

    void inject(OutbrainBannerView achievementAdvertView);

    void inject(GoogleMpuFragment googleMpuFragment);

    void inject(MetaBannerFragment metaBannerFragment);

    void inject(ContentFragment contentFragment);

    void inject(TaboolaBannerFragment taboolaBannerFragment);

    void inject(AdMobBannerFragment placementBannerFragment);

    void inject(RecommendedBannerFragment recommendedBannerFragment);

    void inject(UnlockOptionsFragment unlockOptionsFragment);

    void inject(OutbrainBannerFragment outbrainBannerFragment);

    void inject(BannerAdvertView advertView);

    void inject(MpuArticleView articleView);

    void inject(BannerArticleView simpleArticleView);
}
