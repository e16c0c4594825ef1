package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import app.network.AppContextHolder;
import app.network.DeviceInfo;

import lanvora.sdk.modules.CorePreferences;

/**
 * Provides the DeviceInfo (AppComponentImpl stores it as provideDeviceInfoProvider2).
 */
public final class DeviceInfoProviderFactory implements Provider {
  public final ConfigModule module;

  public final Provider<Context> context;

  public final Provider<CorePreferences> corePreferences;

  public final Provider<AppContextHolder> monitor;

  public DeviceInfoProviderFactory(
      ConfigModule module,
      Provider<Context> context,
      Provider<CorePreferences> corePreferences,
      Provider<AppContextHolder> monitor) {
    this.module = module;
    this.context = context;
    this.corePreferences = corePreferences;
    this.monitor = monitor;
  }

  @Override
  public Object get() {
    DeviceInfo deviceInfo = new DeviceInfo(context.get(), corePreferences.get(), monitor.get());
    f.h.q.l(deviceInfo, "Cannot return null from a non-@Nullable @Provides method");
    return deviceInfo;
  }
}
