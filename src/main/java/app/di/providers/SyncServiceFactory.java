/*
 * Creates ApiRequests from the BackendApi and ApiConfig, resolving both on each get. In
 * AppComponentImpl, the BackendApi comes from the Retrofit that RetrofitFactory builds with the
 * AuthInterceptor. The result is served by getSyncService and assigned to SignOutTask.apiRequests
 * and to the notifier field of NotificationsJobService.
 */
package app.di.providers;

import javax.inject.Provider;

import app.api.ApiRequests;
import app.api.BackendApi;
import app.network.ApiConfig;

public final class SyncServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<BackendApi> apiService;

  public final Provider<ApiConfig> config;

  public SyncServiceFactory(
      AppModule module,
      Provider<BackendApi> apiService,
      Provider<ApiConfig> config) {
    this.module = module;
    this.apiService = apiService;
    this.config = config;
  }

  @Override
  public Object get() {
    ApiRequests requests = new ApiRequests(apiService.get(), config.get());
    f.h.q.l(requests, "Cannot return null from a non-@Nullable @Provides method");
    return requests;
  }
}
