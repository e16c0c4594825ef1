/*
 * Creates a ServiceHolder around the BackendApi returned by its provider. In AppComponentImpl,
 * that provider forwards to the parent component's getApiService.
 */
package app.di;

import app.api.BackendApi;

import app.sdk.user.ServiceHolder;

import f.h.q;

import javax.inject.Provider;

public final class ManagerProvider implements Provider<ServiceHolder> {
  public final AppModule module;

  public final Provider<BackendApi> databaseProvider;

  public ManagerProvider(AppModule module, Provider<BackendApi> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ServiceHolder get() {
    BackendApi database = databaseProvider.get();
    // A new holder is constructed on every call to this get.
    ServiceHolder holder = new ServiceHolder(database);
    q.l(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }
}
