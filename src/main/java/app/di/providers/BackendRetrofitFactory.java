/*
 * Builds the Retrofit behind AuthApi from a fresh ClientModule builder and the ApiConfig base URL.
 * It adds the RxJava2 call adapter, the adapter from h.c.x and a protobuf converter using the
 * registry from f.f.g.r.b. Unlike RetrofitFactory, it adds no session lambda and sets no
 * builder.r.
 */
package app.di.providers;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;

import app.network.ApiConfig;

public final class BackendRetrofitFactory implements Provider {
  public final AppModule module;

  public final Provider<k.x.b_2> clientBuilder;

  public final Provider<ApiConfig> config;

  public BackendRetrofitFactory(
      AppModule module,
      Provider<k.x.b_2> clientBuilder,
      Provider<ApiConfig> config) {
    this.module = module;
    this.clientBuilder = clientBuilder;
    this.config = config;
  }

  @Override
  public Object get() {
    k.x.b_2 builder = clientBuilder.get();
    ApiConfig apiConfig = config.get();
    // Retrofit rejects a null base URL and one whose path does not end in a slash, so getBaseUrl
    // must return a URL ending in one.
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(apiConfig.getBaseUrl());
    Retrofit retrofit = retrofitBuilder.client(new k.x(builder))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addCallAdapterFactory(h.c.x.callAdapterFactory())
        .addConverterFactory(ProtoConverterFactory.createWithRegistry(f.f.g.r.b())).build();
    f.h.q.l(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
