/*
 * A raw javax.inject Provider whose get returns Object, so callers must cast. Each call builds a
 * new LifelineSubscriptionLogger from fresh values of a Context provider and an ApiRequests
 * provider, and nothing is cached.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.api.ApiRequests;

public final class ContextAndDepsFactory implements Provider {
  public final Provider<Context> contextProvider2;

  public final Provider<ApiRequests> depsProvider;

  public ContextAndDepsFactory(Provider<Context> contextProvider2,
      Provider<ApiRequests> depsProvider) {
    this.contextProvider2 = contextProvider2;
    this.depsProvider = depsProvider;
  }

  @Override
  public Object get() {
    return new LifelineSubscriptionLogger(contextProvider2.get(), depsProvider.get());
  }
}
