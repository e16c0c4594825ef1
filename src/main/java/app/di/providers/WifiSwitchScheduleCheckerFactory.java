package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import app.network.WifiSwitchScheduleChecker;

public final class WifiSwitchScheduleCheckerFactory implements Provider {
  public final ConfigModule module;

  public final Provider<Context> context;

  public WifiSwitchScheduleCheckerFactory(ConfigModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    WifiSwitchScheduleChecker checker = new WifiSwitchScheduleChecker(context.get());
    f.h.q.l(checker, "Cannot return null from a non-@Nullable @Provides method");
    return checker;
  }
}
