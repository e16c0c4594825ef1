/*
 * Factory for DeeplinkHandler: each get builds a new one from the application Context, a
 * LockScreenDefaultsSync and an AnalyticsHolder, asking each provider once. Because the last two
 * are themselves app factories, one call here can run RepositoryProvider and TrackerProvider and,
 * through them, their SDK lookups.
 */
package app.di2;

import android.content.Context;

import f.h.q;

import javax.inject.Provider;

import app.deeplink.DeeplinkHandler;
import app.settings.sync.AnalyticsHolder;
import app.settings.sync.LockScreenDefaultsSync;

/**
 * Provides the deeplink handler.
 */
public final class ServiceProvider implements Provider {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<LockScreenDefaultsSync> repositoryProvider;
    public final Provider<AnalyticsHolder> statsRepositoryProvider;

    public ServiceProvider(AppModule module, Provider<Context> contextProvider, Provider<LockScreenDefaultsSync> repositoryProvider, Provider<AnalyticsHolder> statsRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.statsRepositoryProvider = statsRepositoryProvider;
    }

    @Override
    public Object get() {
        DeeplinkHandler val = new DeeplinkHandler(contextProvider.get(), repositoryProvider.get(), statsRepositoryProvider.get());
        q.l(val, "Cannot return null from a non-@Nullable @Provides method");
        return val;
    }
}
