/*
 * Receives the z1.p callback a(d1), logs each call as a "push_opened" analytics event, and passes
 * the d1's b value to the injected deep-link handler. The constructor must run first because it
 * fills both @Inject fields from the application's component. The application context must
 * therefore be a CoreApplication, or the cast throws ClassCastException.
 */
package app.prefs;

import android.content.Context;
import android.os.Bundle;

import f.h.d1;
import f.h.z1;

import javax.inject.Inject;

import app.deeplink.CoreApplication;
import app.deeplink.DeeplinkHandler;
import app.settings.sync.AnalyticsHolder;

public class AppInjectionTarget implements z1.p {

    @Inject
    public DeeplinkHandler prefsStore;
    @Inject
    public AnalyticsHolder analyticsHolder;

    public Context context;

    public AppInjectionTarget(Context context) {
        this.context = context;
        CoreApplication app = (CoreApplication) context.getApplicationContext();
        // Injection fills prefsStore and analyticsHolder here. a() uses both without null checks,
        // so it depends on this call succeeding.
        app.appComponent.injectSyncTarget(this);
    }

    /**
     * A push was opened: logs it and opens the link it carries, if any, as a deep link.
     */
    @Override
    public void a(d1 notification) {
        Bundle params = new Bundle();
        params.putString("destination", notification.b);
        analyticsHolder.analytics.firebaseAnalytics.a_5.zza("push_opened", params);
        // A null b is still logged above, with a null destination. Only a non-null value reaches
        // the handler.
        if (notification.b != null) {
            prefsStore.handle(notification.b);
        }
    }
}
