package app.injection;

import android.app.Application;
import app.data.ApiService;
import app.lockscreen.data.LockscreenController;
import app.network.DeviceInfo;
import app.network.ExternalNavigator;
import javax.inject.Provider;

public final class NewsRepositoryFactory implements Provider<LockscreenController> {
    public final LockscreenModule module;

    public final Provider<Application> application;

    public final Provider<DeviceInfo> deviceInfo;

    public final Provider<ExternalNavigator> externalNavigator;

    public final Provider<ApiService> apiService;

    public NewsRepositoryFactory(LockscreenModule module, Provider<Application> application, Provider<DeviceInfo> deviceInfo, Provider<ExternalNavigator> externalNavigator, Provider<ApiService> apiService) {
        this.module = module;
        this.application = application;
        this.deviceInfo = deviceInfo;
        this.externalNavigator = externalNavigator;
        this.apiService = apiService;
    }

    @Override
    public LockscreenController get() {
        return f.h.q.l(new LockscreenController(application.get(), deviceInfo.get(), externalNavigator.get(), apiService.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
