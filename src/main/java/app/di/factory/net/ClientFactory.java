/*
 * A raw Provider whose get builds a new AppMessageImpressionListener around the current
 * AnalyticsTracker from clientProvider on every call.
 */
package app.di.factory.net;

import javax.inject.Provider;

import app.network.AnalyticsTracker;

public final class ClientFactory implements Provider {
  public final Provider<AnalyticsTracker> clientProvider;

  public ClientFactory(Provider<AnalyticsTracker> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    return new AppMessageImpressionListener(clientProvider.get());
  }
}
