package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import app.network.Logger;

public final class LoggerFactory implements Provider {
  public final ConfigModule module;

  public final Provider<Context> context;

  public LoggerFactory(ConfigModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    // Logger's methods are static; the instance only stands for it in the graph.
    Logger logger = new Logger();
    f.h.q.l(logger, "Cannot return null from a non-@Nullable @Provides method");
    return logger;
  }
}
