package app.di.providers;

import android.content.SharedPreferences;

import javax.inject.Provider;

import lanvora.sdk.modules.CorePreferences;

public final class CorePreferencesFactory implements Provider {
  public final ConfigModule module;

  public final Provider<SharedPreferences> sharedPreferences;

  public CorePreferencesFactory(ConfigModule module, Provider<SharedPreferences> sharedPreferences) {
    this.module = module;
    this.sharedPreferences = sharedPreferences;
  }

  @Override
  public Object get() {
    return new CorePreferences(sharedPreferences.get());
  }
}
