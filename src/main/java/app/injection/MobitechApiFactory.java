package app.injection;

import app.api.BackendApi;
import app.data.MobitechApi;
import app.network.DeviceInfo;
import javax.inject.Provider;

public final class MobitechApiFactory implements Provider<MobitechApi> {
    public final LockscreenModule module;

    public final Provider<BackendApi> backendApi;

    public final Provider<DeviceInfo> deviceInfo;

    public MobitechApiFactory(LockscreenModule module, Provider<BackendApi> backendApi, Provider<DeviceInfo> deviceInfo) {
        this.module = module;
        this.backendApi = backendApi;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public MobitechApi get() {
        return f.h.q.l(new MobitechApi(backendApi.get(), deviceInfo.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
