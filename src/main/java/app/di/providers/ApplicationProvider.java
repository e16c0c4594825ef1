/*
 * Returns the Application kept in the ApplicationHolder, reading the holder's field on each get.
 * AppComponentImpl uses this as the Context provider for its Context-taking factories.
 */
package app.di.providers;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider {
  public final ApplicationHolder holder;

  public ApplicationProvider(ApplicationHolder holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    Application application = holder.application;
    f.h.q.l(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
