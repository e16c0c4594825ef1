package app.di.providers;

import javax.inject.Provider;

import app.network.RemoteConfigManager;
import app.network.WifiConnectionDuration;

import lanvora.sdk.modules.CorePreferences;

public final class WifiConnectionDurationFactory implements Provider {
  public final ConfigModule module;

  public final Provider<CorePreferences> corePreferences;

  public final Provider<RemoteConfigManager> remoteConfig;

  public WifiConnectionDurationFactory(
      ConfigModule module,
      Provider<CorePreferences> corePreferences,
      Provider<RemoteConfigManager> remoteConfig) {
    this.module = module;
    this.corePreferences = corePreferences;
    this.remoteConfig = remoteConfig;
  }

  @Override
  public Object get() {
    WifiConnectionDuration duration = new WifiConnectionDuration(corePreferences.get(), remoteConfig.get());
    f.h.q.l(duration, "Cannot return null from a non-@Nullable @Provides method");
    return duration;
  }
}
