/*
 * Recovers from an authorization failure by renewing the token synchronously and returning a copy
 * of the failed request with the new token in an X-Auth header, or null to give up. refreshToken
 * blocks on tokenService and stores the new token, configuration and interests in prefs and
 * confHolder. It also logs out a logged-in user whose token response says they are not a full
 * user. requestConf serves the configuration from confHolder and refreshes it on a new thread when
 * none is held.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import h.c.x;

import k.a0;
import k.b_2;
import k.c0;
import k.e0;

import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.protobuf.Conf;
import lanvora.sdk.protobuf.TokenResponse;
import lanvora.sdk.utils.Prefs;

/**
 * Renews the token and re-submits the request with the new token.
 */
public class AuthInterceptor implements b_2 {

    public CorePreferences preferences;
    public TokenRepository tokenService;
    public PlacementResolver confHolder;
    public Prefs prefs;
    public Context context;
    public AnalyticsTracker analytics;

    public AuthInterceptor(CorePreferences preferences, TokenRepository tokenService, PlacementResolver confHolder,
                           Prefs prefs, Context context, AnalyticsTracker analytics) {
        this.preferences = preferences;
        this.tokenService = tokenService;
        this.confHolder = confHolder;
        this.prefs = prefs;
        this.context = context;
        this.analytics = analytics;
    }

    @Override
    public a0 a(e0 route, c0 response) {
        // A response whose request already carried Authorization, or that answers a retry, is not
        // retried; null means no re-submission.
        if (response.a_5.c_3.c("Authorization") != null || response.response.priorResponse() != null) {
            Logger.logErrorWithException(this, "Authorization in header, not proceeding with authentication flow", null);
            return null;
        }

        // sync call to renew token
        if (!refreshToken()) {
            Logger.logErrorWithException(this, "Authentication Failed", null);
            return null;
        }

        // Read back from prefs, which refreshToken has just written.
        String newToken = prefs.getAuth();

        if (newToken == null) {
            Logger.logErrorWithException(this, "Token couldn't retrieve from preferences", null);
            return null;
        }

        // re-submit the request with the new token
        a0.a builder = new a0.a(response.a_5);
        // Only X-Auth is set on the copy; building from response.a_5 keeps the rest of the
        // original request.
        builder.c("X-Auth", newToken);
        return builder.a();
    }

    /**
     * Returns true whenever a TokenResponse arrives, even if the user was just logged out, and
     * false only when the request threw or gave null. It runs on the calling thread and blocks it.
     */
    public boolean refreshToken() {
        TokenResponse tokenResponse;
        try {
            // blocks until the token request completes
            x tokenRequest = tokenService.requestToken();
            h.c.f0.d.g_2 observer = new h.c.f0.d.g_2<>();
            tokenRequest.b(observer);
            tokenResponse = (TokenResponse) observer.a();
        } catch (Exception e) {
            Logger.logErrorWithException(tokenService, "requestTokenBlocking", e);
            tokenResponse = null;
        }

        if (tokenResponse != null) {
            // a logged-in user who is no longer a full user is logged out and the app restarted
            if (prefs.isLoggedIn() && !tokenResponse.getIsFullUser()) {
                Bundle params = new Bundle();
                params.putString("full_user", String.valueOf(tokenResponse.getIsFullUser()));
                params.putString("logged_in", String.valueOf(Prefs.getInstance().isLoggedIn()));

                params.putString("log_out_reason", "not_full_user");

                // Auth and the logged-in flag are cleared on the Prefs singleton before the launch
                // activity is started with NEW_TASK and CLEAR_TASK, which clears the existing
                // task.
                Prefs.getInstance().setAuth(null);
                Prefs.getInstance().setLoggedIn(false);
                String packageName = context.getPackageName();
                Intent mStartActivity = context.getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                analytics.firebaseAnalytics.a_5.zza("error_user_logged_out", params);

                context.startActivity(mStartActivity);
            }

            // Also runs in the logout case above, so the new token replaces the one just cleared.
            prefs.setAuth(tokenResponse.getAuthToken());
            if(tokenResponse.getAuthToken() == null){
                analytics.firebaseAnalytics.a_5.zza("error_access_token_response_is_null", (Bundle) null);

            }
            // Kept in memory and also stored in prefs.
            Conf conf = confHolder.keyConfig = tokenResponse.getConf();
            confHolder.prefs.setKeyConfig(conf);
            prefs.setInterests(tokenResponse.getInterestsList());
            prefs.setShouldRefreshAuthToken(false);
            return true;

        } else {
            return false;
        }
    }

    public interface ConfigCallback {

        void onConfigLoaded(Conf keyConfig);
        void onConfigFailed();

    }

    /**
     * When a configuration is held, the callback runs synchronously on the caller's thread;
     * otherwise it runs later on a new background thread, so callers must cope with both.
     */
    public void requestConf(ConfigCallback callback) {
        if (confHolder.hasKeyConfig()) {
            callback.onConfigLoaded(confHolder.keyConfig);

        } else {
            new Thread(() -> refreshConf(callback)).start();
        }
    }

    /**
     * Ignores refreshToken's result and decides only by whether confHolder now holds a
     * configuration, so a failed refresh still reports it as loaded when one was already present.
     */
    public void refreshConf(ConfigCallback callback) {
        refreshToken();

        if (confHolder.hasKeyConfig()) {
            callback.onConfigLoaded(confHolder.keyConfig);
        } else {
            callback.onConfigFailed();
        }
    }

}
