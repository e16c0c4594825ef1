/*
 * Hands out the Application stored in an ApplicationScope. The public field is read on each get
 * call, so the value it holds at that moment is returned.
 */
package app.di;

import android.app.Application;

import f.h.q;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider<Application> {
  public final ApplicationScope module;

  public ApplicationProvider(ApplicationScope module) {
    this.module = module;
  }

  @Override
  public Application get() {
    Application application = module.application;
    q.l(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
