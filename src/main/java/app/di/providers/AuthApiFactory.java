package app.di.providers;

import javax.inject.Provider;

import app.api.AuthApi;

import retrofit2.Retrofit;

/**
 * Provides the AuthApi proxy, built on the backend Retrofit that has no auth layer.
 */
public final class AuthApiFactory implements Provider {
  public final AppModule module;

  public final Provider<Retrofit> retrofit;

  public AuthApiFactory(AppModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public Object get() {
    AuthApi api = retrofit.get().create(AuthApi.class);
    f.h.q.l(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
