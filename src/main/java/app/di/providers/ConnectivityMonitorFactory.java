/*
 * Creates an AppContextHolder from the ApiConfig and Context, resolving both on each get. In
 * AppComponentImpl the result is returned by getConnectivityMonitor and captured by ClientModule
 * for its interceptWithConfig lambda.
 */
package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import app.network.ApiConfig;
import app.network.AppContextHolder;

public final class ConnectivityMonitorFactory implements Provider {
  public final ConfigModule module;

  public final Provider<ApiConfig> config;

  public final Provider<Context> context;

  public ConnectivityMonitorFactory(
      ConfigModule module,
      Provider<ApiConfig> config,
      Provider<Context> context) {
    this.module = module;
    this.config = config;
    this.context = context;
  }

  @Override
  public Object get() {
    AppContextHolder holder = new AppContextHolder(config.get(), context.get());
    f.h.q.l(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }
}
