package app.injection;

import android.app.Application;
import app.data.ApiService;
import app.data.CameraChecker;
import app.data.LockscreenTracker;
import app.network.AnalyticsTracker;
import javax.inject.Provider;

public final class LockscreenTrackerFactory implements Provider<LockscreenTracker> {
    public final LockscreenModule module;

    public final Provider<Application> application;

    public final Provider<ApiService> apiService;

    public final Provider<AnalyticsTracker> analyticsTracker;

    public final Provider<CameraChecker> cameraChecker;

    public LockscreenTrackerFactory(LockscreenModule module, Provider<Application> application, Provider<ApiService> apiService, Provider<AnalyticsTracker> analyticsTracker, Provider<CameraChecker> cameraChecker) {
        this.module = module;
        this.application = application;
        this.apiService = apiService;
        this.analyticsTracker = analyticsTracker;
        this.cameraChecker = cameraChecker;
    }

    @Override
    public LockscreenTracker get() {
        return f.h.q.l(new LockscreenTracker(application.get(), apiService.get(), analyticsTracker.get(), cameraChecker.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
