package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import app.network.ExternalNavigator;

public final class ExternalNavigatorFactory implements Provider {
  public final ConfigModule module;

  public final Provider<Context> context;

  public ExternalNavigatorFactory(ConfigModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    ExternalNavigator navigator = new ExternalNavigator(context.get());
    f.h.q.l(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
