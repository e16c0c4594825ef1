/*
 * A raw Provider whose get builds a new AppMessageDismissListener on every call. It reads the
 * current AnalyticsTracker and LifelineSubscriptionLogger from its two providers and keeps no
 * instance between calls.
 */
package app.di.factory.net;

import javax.inject.Provider;

import app.di.factory.LifelineSubscriptionLogger;
import app.network.AnalyticsTracker;

public final class RepoFactory implements Provider {
  public final Provider<AnalyticsTracker> clientProvider;

  public final Provider<LifelineSubscriptionLogger> repoProvider;

  public RepoFactory(Provider<AnalyticsTracker> clientProvider,
      Provider<LifelineSubscriptionLogger> repoProvider) {
    this.clientProvider = clientProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public Object get() {
    return new AppMessageDismissListener(clientProvider.get(), repoProvider.get());
  }
}
