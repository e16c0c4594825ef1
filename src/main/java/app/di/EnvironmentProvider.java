/*
 * Provides the Environment stored in an ApplicationScope. The field is read on each get, so a null
 * environment is only met when it is first requested.
 */
package app.di;

import app.Environment;

import f.h.q;

import javax.inject.Provider;

public final class EnvironmentProvider implements Provider<Environment> {
  public final ApplicationScope module;

  public EnvironmentProvider(ApplicationScope module) {
    this.module = module;
  }

  @Override
  public Environment get() {
    Environment environment = module.environment;
    q.l(environment, "Cannot return null from a non-@Nullable @Provides method");
    return environment;
  }
}
