package app.injection;

import app.data.ApiService;
import app.lockscreen.LockScreenSettings;
import app.network.AnalyticsTracker;
import app.network.RemoteConfigManager;
import app.network.WifiSwitchScheduleChecker;
import javax.inject.Provider;

public final class LockScreenSettingsFactory implements Provider<LockScreenSettings> {
    public final LockscreenModule module;

    public final Provider<RemoteConfigManager> remoteConfigManager;

    public final Provider<ApiService> apiService;

    public final Provider<AnalyticsTracker> analyticsTracker;

    public final Provider<WifiSwitchScheduleChecker> wifiSwitchScheduleChecker;

    public LockScreenSettingsFactory(LockscreenModule module, Provider<RemoteConfigManager> remoteConfigManager, Provider<ApiService> apiService, Provider<AnalyticsTracker> analyticsTracker, Provider<WifiSwitchScheduleChecker> wifiSwitchScheduleChecker) {
        this.module = module;
        this.remoteConfigManager = remoteConfigManager;
        this.apiService = apiService;
        this.analyticsTracker = analyticsTracker;
        this.wifiSwitchScheduleChecker = wifiSwitchScheduleChecker;
    }

    @Override
    public LockScreenSettings get() {
        return f.h.q.l(new LockScreenSettings(remoteConfigManager.get(), apiService.get(), analyticsTracker.get(), wifiSwitchScheduleChecker.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
