/*
 * Opens URLs through ExternalNavigator, preferring a custom tab.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.network.ExternalNavigator;
import app.network.Logger;

public class UrlOpener extends ExternalNavigator {
    public UrlOpener(Logger logger, Context context) {
        super(context);
    }

    /**
     * Any exception from parsing or from the custom tab sends the raw string to openInBrowser.
     */
    @Deprecated
    public void openUrl(Activity activity, String str) {
        try {
            openCustomTab(activity, Uri.parse(str));
        } catch (Exception unused) {
            openInBrowser(str);
        }
    }
}
