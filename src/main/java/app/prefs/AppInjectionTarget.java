package app.prefs;

import android.content.Context;

import f.h.z1;

import javax.inject.Inject;

import app.deeplink.CoreApplication;
import app.deeplink.DeeplinkHandler;
import app.settings.sync.AnalyticsHolder;

/**
 * Dependencies are injected in the constructor, so the fields are usable right after construction.
 */
public class AppInjectionTarget implements z1.p {

    @Inject
    public DeeplinkHandler prefsStore;
    @Inject
    public AnalyticsHolder analyticsHolder;

    public Context context;

    public AppInjectionTarget(Context context) {
        this.context = context;
        // The application context must be a CoreApplication, otherwise this cast throws
        // ClassCastException.
        CoreApplication app = (CoreApplication) context.getApplicationContext();
        app.appComponent.inject(this);
    }
}
