/*
 * Launches other apps and checks what is installed through the stored Context's PackageManager or
 * startActivity. Version checks feed hasCompanionApp, and the service query decides whether the
 * lockscreen intent resolves to this package. The three open methods build VIEW intents or a
 * Custom Tab. The version check and the three open methods catch exceptions and report them
 * through Logger rather than throwing, and openCustomTab falls back to openInBrowser when its
 * launch fails.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.pm.PackageInfoCompat;

import java.util.List;

import app.R;

public class ExternalNavigator {

    public Context context;

    public ExternalNavigator(Context context) {
        this.context = context;
    }

    /**
     * Check if application is installed
     * and is equal or lower version than max version code
     */
    public final boolean isAppInstalledWithVersion(String packageName, int maxVersionCode) {
        try {
            PackageManager pm = context.getPackageManager();
            // A package that is not installed makes getPackageInfo throw, which the catch turns
            // into a logged error and false; an installed version 12 against a limit of 14 returns
            // true, while version 20 returns false.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            long versionCode = PackageInfoCompat.getLongVersionCode(packageInfo);

            if (versionCode <= maxVersionCode) {
                return true;
            }
        } catch (Exception e) {
            Logger.logErrorWithException(this, "Error app Installed With Max Version Code:  "
                    + (e.getMessage()), null);
        }
        return false;
    }

    /**
     * Check if our lockscreen can be used or not
     */
    public boolean isLockscreenServiceOwnedByUs(){
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent("com.fenrozo.lockscreen.services.ScreenService.START");

        // collect available service matching our intent
        List<ResolveInfo> services = pm.queryIntentServices(intent, 0);

        // find the one which will be selected
        ResolveInfo selected = null;
        for (ResolveInfo resolveInfo : services) {
            // The strict < keeps the first of several services that share the highest priority.
            if ((selected == null) || (selected.priority < resolveInfo.priority))
                selected = resolveInfo;
        }

        // if no matching service
        if (selected == null)
            return true;

        // An empty query result has already returned true; otherwise ownership depends only on
        // whether the winning service's package equals this app's package name.
        return selected.serviceInfo.applicationInfo.packageName
                .equals(context.getPackageName());
    }

    /**
     * Check if companion apps are installed
     */
    public boolean hasCompanionApp() {
        // The || stops at the first package found at or below its version limit, so later lookups
        // are skipped.
        return isAppInstalledWithVersion("com.qlixar.qlixar", 19) ||
                isAppInstalledWithVersion("us.lanvora.newsandrewards", 14) ||
                isAppInstalledWithVersion("us.lanvora.onlineplus", 12) ;
    }

    /**
     * Open URL in a new task
     */
    public void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // This uses the context argument, not the field; FLAG_ACTIVITY_NEW_TASK lets
            // startActivity run from a non-Activity context, and setFlags replaces any flags
            // already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "Error to navigate To Url: "
                    + (e.getMessage()), null);
        }
    }

    /**
     * Open Browser with External Browser
     */
    public void openInBrowser(String url) {
        try {
            Intent queryIntent = new Intent(Intent.ACTION_VIEW);
            queryIntent.setData(Uri.parse(url));
            queryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity checks for a handler first, so the no-handler case is logged by name
            // instead of surfacing as an exception from startActivity.
            if (queryIntent.resolveActivity(context.getPackageManager()) != null)
                context.startActivity(queryIntent);
            else Logger.logErrorWithException(this, "No Intent available to handle action", null);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "Error starting Browser: "
                    + (e.getMessage()), null);
        }
    }

    /**
     * Open CustomTab
     */
    public void openCustomTab(Activity activity, Uri uri) {
        try {
            new CustomTabsIntent.Builder()
                    .enableUrlBarHiding()
                    .setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                    .setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right)
                    .setToolbarColor(activity.getColor(R.color.lanvora_lockscreen_colorPrimary))
                    .build()
                    .launchUrl(activity, uri);

        } catch (Exception e) {
            Logger.logErrorWithException(this, "Error launching custom tab: "
                    + (e.getMessage()), null);
            // Any failure in building or launching the tab, including a missing color or animation
            // resource, sends the same URI to the external browser path.
            openInBrowser(uri.toString());
        }
    }

}
