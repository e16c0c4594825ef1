/*
 * Lazily builds one Retrofit service for the offers feed and keeps it, with its builder and
 * client, in static fields. On the first call a boolean resource decides whether body-level HTTP
 * logging is added. The base URL is taken from the "backend.url" system property, or the built-in
 * default, and "/feed/v1/" is appended. Later calls return the cached service and do not use the
 * context.
 */
package app.offers.fyber;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.R;
import app.core2.HttpLogger;

public class FyberClient {

    public static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    public static Retrofit retrofit;
    public static FyberOffersService service;

    public static FyberOffersService getOffersService(Context context) {
        if (service == null) {
            if (context.getResources().getBoolean(R.bool.enable_http_logging)) {
                HttpLogger loggingInterceptor = new HttpLogger();
                loggingInterceptor.setLevel(HttpLogger.Level.BODY);
                // The interceptor is added to the shared static builder, and only on the call that
                // creates the service.
                httpClientBuilder.addInterceptor(loggingInterceptor);
            }
            // The base URL ends in "/", so the relative path "offers.json" resolves under
            // /feed/v1/.
            retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "https://api.fyber.com") + "/feed/v1/")
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
            service = retrofit.create(FyberOffersService.class);
        }
        return service;
    }

}
