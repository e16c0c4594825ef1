/*
 * Produces the prefs manager used by RepositoryProvider: get takes a Context from contextProvider
 * and returns what the prefs class's static getInstance gives for it, after q.l. The module field
 * is stored but not read by get.
 */
package app.di2;

import android.content.Context;

import f.h.q;

import javax.inject.Provider;

import app.prefs.OneSignalPrefs;

/**
 * Provides SDK options manager.
 */
public final class ManagerProvider implements Provider {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public ManagerProvider(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        OneSignalPrefs val = OneSignalPrefs.getInstance(contextProvider.get());
        q.l(val, "Cannot return null from a non-@Nullable @Provides method");
        return val;
    }
}
