/*
 * Builds the Retrofit used for BackendApi. It takes a fresh builder from ClientModule, adds a
 * lambda that forwards each chain to AppModule.interceptWithSession, and sets builder.r to the
 * AuthInterceptor. It then applies the same base URL, call adapters and protobuf converter as
 * BackendRetrofitFactory. Every provider is resolved on each get before the builder is changed.
 */
package app.di.providers;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;

import app.network.ApiConfig;
import app.network.AuthInterceptor;

import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.utils.Prefs;

public final class RetrofitFactory implements Provider {
  public final AppModule module;

  public final Provider<k.x.b_2> clientBuilder;

  public final Provider<ApiConfig> config;

  public final Provider<CorePreferences> corePreferences;

  public final Provider<AuthInterceptor> authenticator;

  public final Provider<Prefs> prefs;

  public RetrofitFactory(
      AppModule module,
      Provider<k.x.b_2> clientBuilder,
      Provider<ApiConfig> config,
      Provider<CorePreferences> corePreferences,
      Provider<AuthInterceptor> authenticator,
      Provider<Prefs> prefs) {
    this.module = module;
    this.clientBuilder = clientBuilder;
    this.config = config;
    this.corePreferences = corePreferences;
    this.authenticator = authenticator;
    this.prefs = prefs;
  }

  @Override
  public Object get() {
    // This builder is new for this call, so the session lambda and builder.r set below never reach
    // the builder that BackendRetrofitFactory uses.
    k.x.b_2 builder = clientBuilder.get();
    ApiConfig apiConfig = config.get();
    CorePreferences preferences = corePreferences.get();
    AuthInterceptor authInterceptor = authenticator.get();
    Prefs currentPrefs = prefs.get();
    builder.a(chain -> AppModule.interceptWithSession(preferences, currentPrefs, authInterceptor, chain));
    // The check runs after the lambda is added, but the exception still stops the call before any
    // Retrofit is built.
    if (authInterceptor == null) {
      throw new NullPointerException("authenticator == null");
    }
    builder.r = authInterceptor;
    // As with BackendRetrofitFactory, Retrofit rejects a base URL whose path does not end in a
    // slash.
    Retrofit retrofit = new Retrofit.Builder().baseUrl(apiConfig.getBaseUrl()).client(new k.x(builder))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addCallAdapterFactory(h.c.x.callAdapterFactory())
        .addConverterFactory(ProtoConverterFactory.createWithRegistry(f.f.g.r.b())).build();
    f.h.q.l(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
