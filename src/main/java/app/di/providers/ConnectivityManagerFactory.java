/*
 * Looks up the system service registered under "connectivity", the value of
 * Context.CONNECTIVITY_SERVICE, and casts it to ConnectivityManager. In AppComponentImpl the
 * result feeds ConnectivityObserverFactory.
 */
package app.di.providers;

import android.content.Context;
import android.net.ConnectivityManager;

import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Provider {
  public final ConfigModule module;

  public final Provider<Context> context;

  public ConnectivityManagerFactory(ConfigModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    ConnectivityManager manager = (ConnectivityManager) context.get().getSystemService("connectivity");
    f.h.q.l(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
