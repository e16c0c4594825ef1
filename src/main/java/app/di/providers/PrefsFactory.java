package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import lanvora.sdk.utils.Prefs;

public final class PrefsFactory implements Provider {
  public final ConfigModule module;

  public final Provider<Context> context;

  public PrefsFactory(ConfigModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    // The graph hands out the same instance as Prefs.getInstance().
    Prefs prefs = Prefs.getInstance();
    prefs.initialize(context.get());
    return prefs;
  }
}
