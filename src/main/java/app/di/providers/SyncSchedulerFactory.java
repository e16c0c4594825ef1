/*
 * Creates a new LoadingDialog with its no-argument constructor on each get; AppComponentImpl
 * returns it from getAnalytics.
 */
package app.di.providers;

import javax.inject.Provider;

import app.network.LoadingDialog;

public final class SyncSchedulerFactory implements Provider {
  public final ConfigModule module;

  public SyncSchedulerFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    LoadingDialog dialog = new LoadingDialog();
    f.h.q.l(dialog, "Cannot return null from a non-@Nullable @Provides method");
    return dialog;
  }
}
