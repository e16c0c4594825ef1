/*
 * Builds the Retrofit instance for the backend. It optionally adds body-level HTTP logging to the
 * shared client builder, then points Retrofit at the configured base URL with a Gson converter for
 * JSON bodies.
 */
package app.di;

import android.content.Context;

import app.R;
import app.core2.HttpLogger;

import f.h.q;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Provider<Retrofit> {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public RetrofitProvider(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    Context context = contextProvider.get();
    // Log full request and response bodies only when the resource flag enables it
    if (context.getResources().getBoolean(R.bool.enable_http_logging)) {
      HttpLogger logger = new HttpLogger();
      logger.setLevel(HttpLogger.Level.BODY);
      // The interceptor goes on the static NetworkModule builder, so it stays there for every
      // later client built from that builder.
      NetworkModule.clientBuilder.addInterceptor(logger);
    }
    // The base URL is the backend.url system property, or the built-in default, followed by
    // /feed/v1/. The suffix ends in a slash, which Retrofit requires of a base URL path.
    Retrofit.Builder builder = new Retrofit.Builder().baseUrl(System.getProperty("backend.url", "https://api.fyber.com") + "/feed/v1/");
    // The client is built from the shared builder at this moment, so interceptors added afterwards
    // do not reach this Retrofit.
    Retrofit retrofit = builder.client(NetworkModule.clientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).build();
    q.l(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
