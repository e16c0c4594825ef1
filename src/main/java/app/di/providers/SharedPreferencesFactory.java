package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import lanvora.sdk.utils.Prefs;

public final class SharedPreferencesFactory implements Provider {
  public final ConfigModule module;

  public final Provider<Context> context;

  public SharedPreferencesFactory(ConfigModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    // The SDK's own store, the one Prefs and SdkPreferences keep their keys in.
    return context.get().getSharedPreferences(Prefs.FILE, Context.MODE_PRIVATE);
  }
}
