/*
 * Builds a MeResponseHandler from the Prefs and Context supplied by its two providers, creating a
 * new handler on each get call.
 */
package app.di;

import android.content.Context;

import app.sdk.user.MeResponseHandler;

import f.h.q;

import javax.inject.Provider;

import lanvora.sdk.utils.Prefs;

public final class LocalStoreProvider implements Provider<MeResponseHandler> {
  public final AppModule module;

  public final Provider<Prefs> prefsProvider;

  public final Provider<Context> contextProvider;

  public LocalStoreProvider(AppModule module, Provider<Prefs> prefsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MeResponseHandler get() {
    // Both inputs are resolved at call time. In AppComponentImpl the context provider yields the
    // Application from ApplicationScope, not an Activity.
    Prefs prefs = prefsProvider.get();
    Context context = contextProvider.get();
    MeResponseHandler handler = new MeResponseHandler(prefs, context);
    q.l(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
