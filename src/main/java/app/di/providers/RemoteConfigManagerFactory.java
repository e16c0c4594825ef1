package app.di.providers;

import javax.inject.Provider;

import app.network.RemoteConfigManager;

/**
 * The RemoteConfigManager reaches the default FirebaseApp itself, so the app must be initialised
 * before this provider is first called.
 */
public final class RemoteConfigManagerFactory implements Provider {
  public final ConfigModule module;

  public RemoteConfigManagerFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    RemoteConfigManager manager = new RemoteConfigManager();
    f.h.q.l(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
