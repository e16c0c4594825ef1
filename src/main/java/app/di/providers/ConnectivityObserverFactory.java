package app.di.providers;

import android.net.ConnectivityManager;

import javax.inject.Provider;

import app.connectivity.ConnectivityObserver;

public final class ConnectivityObserverFactory implements Provider {
  public final ConfigModule module;

  public final Provider<ConnectivityManager> connectivityManager;

  public ConnectivityObserverFactory(ConfigModule module, Provider<ConnectivityManager> connectivityManager) {
    this.module = module;
    this.connectivityManager = connectivityManager;
  }

  @Override
  public Object get() {
    ConnectivityObserver observer = new ConnectivityObserver(connectivityManager.get());
    f.h.q.l(observer, "Cannot return null from a non-@Nullable @Provides method");
    return observer;
  }
}
