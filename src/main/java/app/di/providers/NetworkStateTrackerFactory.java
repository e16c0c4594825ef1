package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import app.connectivity.ConnectivityObserver;
import app.network.AnalyticsTracker;
import app.network.NetworkStateTracker;
import app.network.WifiConnectionDuration;

public final class NetworkStateTrackerFactory implements Provider {
  public final ConfigModule module;

  public final Provider<Context> context;

  public final Provider<AnalyticsTracker> analytics;

  public final Provider<ConnectivityObserver> connectivityObserver;

  public final Provider<WifiConnectionDuration> wifiConnectionDuration;

  public NetworkStateTrackerFactory(
      ConfigModule module,
      Provider<Context> context,
      Provider<AnalyticsTracker> analytics,
      Provider<ConnectivityObserver> connectivityObserver,
      Provider<WifiConnectionDuration> wifiConnectionDuration) {
    this.module = module;
    this.context = context;
    this.analytics = analytics;
    this.connectivityObserver = connectivityObserver;
    this.wifiConnectionDuration = wifiConnectionDuration;
  }

  @Override
  public Object get() {
    NetworkStateTracker tracker = new NetworkStateTracker(context.get(), analytics.get(),
        connectivityObserver.get(), wifiConnectionDuration.get());
    f.h.q.l(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
