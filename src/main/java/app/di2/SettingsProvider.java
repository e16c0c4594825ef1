/*
 * Factory for MeResponseHandler: each get builds a new instance from Prefs and the application
 * Context, in that argument order. AppComponentImpl routes the Prefs through PrefsSupplier to
 * SdkComponent.
 */
package app.di2;

import android.content.Context;

import f.h.q;

import javax.inject.Provider;

import app.sdk.user.MeResponseHandler;
import lanvora.sdk.utils.Prefs;

/**
 * Provides the me-response handler.
 */
public final class SettingsProvider implements Provider {
    public final AppModule module;
    public final Provider<Prefs> prefsProvider;
    public final Provider<Context> contextProvider;

    public SettingsProvider(AppModule module, Provider<Prefs> prefsProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        MeResponseHandler val = new MeResponseHandler(prefsProvider.get(), contextProvider.get());
        q.l(val, "Cannot return null from a non-@Nullable @Provides method");
        return val;
    }
}
