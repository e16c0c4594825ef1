/*
 * Factory for LockScreenDefaultsSync: each get builds a new instance from four providers, calling
 * each once in constructor order. In AppComponentImpl those are ConfigSupplier, the wrapped
 * ManagerProvider, ApiSupplier and TrackerSupplier, so one get makes three SdkComponent requests
 * plus a prefs-manager lookup.
 */
package app.di2;

import f.h.q;

import javax.inject.Provider;

import app.data.ApiService;
import app.network.AnalyticsTracker;
import app.network.RemoteConfigManager;
import app.prefs.OneSignalPrefs;
import app.settings.sync.LockScreenDefaultsSync;

/**
 * Provides the lock screen defaults sync.
 */
public final class RepositoryProvider implements Provider {
    public final AppModule module;
    public final Provider<RemoteConfigManager> configProvider;
    public final Provider<OneSignalPrefs> managerProvider;
    /**
     * Despite its name, this supplies the ApiService argument.
     */
    public final Provider<ApiService> sessionProvider;
    public final Provider<AnalyticsTracker> trackerProvider;

    public RepositoryProvider(AppModule module, Provider<RemoteConfigManager> configProvider, Provider<OneSignalPrefs> managerProvider, Provider<ApiService> sessionProvider, Provider<AnalyticsTracker> trackerProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.managerProvider = managerProvider;
        this.sessionProvider = sessionProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        LockScreenDefaultsSync val = new LockScreenDefaultsSync(configProvider.get(), managerProvider.get(), sessionProvider.get(), trackerProvider.get());
        q.l(val, "Cannot return null from a non-@Nullable @Provides method");
        return val;
    }
}
