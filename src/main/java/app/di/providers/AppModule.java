package app.di.providers;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import app.core2.NetworkUtils;
import app.network.AnalyticsTracker;
import app.network.ApiConfig;
import app.network.AppContextHolder;
import app.network.AuthInterceptor;

import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.utils.Prefs;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interceptors of the backend clients. ClientModule adds the config and analytics ones to
 * both clients; RetrofitFactory adds the session one to the authenticated client only.
 */
public class AppModule {

    /**
     * Names the app, and the SDK build and app token when they are set.
     */
    public static Response interceptWithConfig(AppContextHolder contextHolder, ApiConfig config,
                                               CorePreferences preferences, Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        request.header("X-Package", contextHolder.context.getPackageName());
        if (contextHolder.name != null) {
            request.header("X-Sdk-Version", contextHolder.name);
        }
        if (preferences.exist("APP_TOKEN_KEY")) {
            request.header("X-App-Token", preferences.get("APP_TOKEN_KEY", ""));
        }
        return chain.proceed(request.build());
    }

    /**
     * Names the network the request goes over. A request that fails, or that the server fails, is
     * logged as an api_error event.
     */
    public Response interceptWithAnalytics(Context context, AnalyticsTracker analytics,
                                           Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("X-Network-Type", NetworkUtils.getNetworkType(context))
                .build();
        Bundle params = new Bundle();
        params.putString("path", request.url().encodedPath());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            params.putString("error", e.getClass().getSimpleName());
            analytics.logEventWithParams("api_error", params);
            throw e;
        }
        if (response.code() >= 500) {
            params.putString("code", String.valueOf(response.code()));
            analytics.logEventWithParams("api_error", params);
        }
        return response;
    }

    /**
     * Sends the stored session token as X-Auth; a call that sets X-Auth itself keeps its own. With
     * no token stored the request goes without, and a 401 lets the AuthInterceptor fetch one.
     */
    public static Response interceptWithSession(CorePreferences preferences, Prefs prefs,
                                                AuthInterceptor authenticator, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = prefs.getAuth();
        if (token != null && request.header("X-Auth") == null) {
            request = request.newBuilder().header("X-Auth", token).build();
        }
        return chain.proceed(request);
    }
}
