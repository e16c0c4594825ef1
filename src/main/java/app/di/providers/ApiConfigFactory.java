package app.di.providers;

import javax.inject.Provider;

import app.network.ApiConfig;

/**
 * Provides the ApiConfig that the ConfigModule holds.
 */
public final class ApiConfigFactory implements Provider {
  public final ConfigModule module;

  public ApiConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    ApiConfig config = module.config;
    f.h.q.l(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
