/*
 * Creates the BackendApi implementation from the Retrofit provider on each get. In
 * AppComponentImpl that provider is RetrofitFactory's, so the service uses the Retrofit that has
 * the session lambda and builder.r set.
 */
package app.di.providers;

import javax.inject.Provider;

import app.api.BackendApi;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<Retrofit> retrofit;

  public ApiServiceFactory(AppModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public Object get() {
    BackendApi api = retrofit.get().create(BackendApi.class);
    f.h.q.l(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
