package app.di.providers;

import javax.inject.Provider;

import app.network.DeviceInfo;
import app.network.PlacementResolver;

import lanvora.sdk.utils.Prefs;

/**
 * Provides the PlacementResolver (AppComponentImpl stores it as provideSyncSchedulerProvider).
 */
public final class PlacementResolverFactory implements Provider {
  public final ConfigModule module;

  public final Provider<Prefs> prefs;

  public final Provider<DeviceInfo> deviceInfo;

  public PlacementResolverFactory(ConfigModule module, Provider<Prefs> prefs, Provider<DeviceInfo> deviceInfo) {
    this.module = module;
    this.prefs = prefs;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public Object get() {
    PlacementResolver resolver = new PlacementResolver(prefs.get(), deviceInfo.get());
    f.h.q.l(resolver, "Cannot return null from a non-@Nullable @Provides method");
    return resolver;
  }
}
