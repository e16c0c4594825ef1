package app.injection;

import android.app.Application;
import android.content.SharedPreferences;
import app.data.ApiService;
import javax.inject.Provider;

public final class ApiServiceFactory implements Provider<ApiService> {
    public final LockscreenModule module;

    public final Provider<Application> application;

    public final Provider<SharedPreferences> sharedPreferences;

    public ApiServiceFactory(LockscreenModule module, Provider<Application> application, Provider<SharedPreferences> sharedPreferences) {
        this.module = module;
        this.application = application;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public ApiService get() {
        return f.h.q.l(new ApiService(application.get(), sharedPreferences.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
