/*
 * Creates a TopPickConfig from the RemoteConfigManager its provider supplies. In AppComponentImpl
 * that provider is SessionProvider, which asks the parent component's getDataStore on each call.
 */
package app.di;

import app.network.RemoteConfigManager;

import app.sdk.user.TopPickConfig;

import f.h.q;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider<TopPickConfig> {
  public final AppModule module;

  public final Provider<RemoteConfigManager> sessionProvider;

  public RepositoryProvider(AppModule module, Provider<RemoteConfigManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TopPickConfig get() {
    RemoteConfigManager session = sessionProvider.get();
    TopPickConfig config = new TopPickConfig(session);
    q.l(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
