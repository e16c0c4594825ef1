/*
 * Turns an incoming URL into an activity launch and reports whether it was handled. handleUri
 * first honours a targetpackage parameter, sending the link or a fallback URL to another installed
 * app. Otherwise it works out a host value, logs an analytics event and opens plain http links in
 * a viewer. Any other resolved host is dispatched by login state and home-screen type to one of
 * three routing methods. All launches go through one lazily created IntentLauncher, which swallows
 * launch errors, so a true result means a launch was attempted, not that it succeeded.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lanvora.rewards.activities.RewardsMainActivity;
import com.fenrozo.lockscreen.activities.UpdateInterestsActivity;

import app.core2.HelpUrls;
import app.core2.SdkApplication;
import app.lockscreen.LockscreenManager;
import app.listeners.ConfigurableBaseActivity;
import app.listeners.LoginRequiredActivity;
import app.network.Logger;
import app.settings.sync.AnalyticsHolder;
import app.settings.sync.LockScreenDefaultsSync;

import lanvora.base.activities.BrowserActivity;
import lanvora.base.activities.HelpActivity;
import lanvora.base.activities.InviteActivity;
import lanvora.base.activities.MainActivity;
import lanvora.base.activities.PartnerActivity;
import lanvora.base.activities.PromotionsActivity;
import lanvora.base.activities.RecommendedActivity;
import lanvora.base.activities.SettingsActivity;
import lanvora.base.activities.SurveyActivity;
import lanvora.base.activities.TopAppsActivity;
import lanvora.flavour.activities.CashOutActivity;
import lanvora.flavour.activities.StartActivity;
import lanvora.sdk.protobuf.HomeScreen;
import lanvora.sdk.utils.Prefs;

public class DeeplinkHandler {

    public final LockScreenDefaultsSync config;
    public final Context context;
    public AnalyticsHolder settings;
    public IntentLauncher launcher;
    /**
     * Query-parameter names, set in the constructor; not final, so they can be changed per
     * instance.
     */
    public String targetPackageParam;
    public String codeParam;
    public String fallbackUrlParam;
    public String deeplinkParam;

    public DeeplinkHandler(Context context, LockScreenDefaultsSync config, AnalyticsHolder settings) {
        targetPackageParam = "targetpackage";
        codeParam = "code";
        fallbackUrlParam = "fallbackurl";
        deeplinkParam = "deeplink";

        this.config = config;
        this.context = context;
        this.settings = settings;
    }

    /**
     * Created on first use and then reused; a launcher assigned beforehand is kept.
     */
    public IntentLauncher getLauncher() {
        if (launcher == null)
            launcher = new IntentLauncher();

        return launcher;
    }

    public boolean handle(String url) {

        // Only NullPointerException is turned into false; any other runtime exception reaches the
        // caller.
        try {
            return handleUri(url);
        } catch (NullPointerException e) {
            Logger.logErrorWithException(this, "Caught null pointer exception trying to handle deeplink: " + url, e);
            return false;
        }
    }

    public final boolean handleUri(String url) {
        Uri uri = Uri.parse(url);
        Log.d("DeeplinkHandler", "handling url: " + url);

        // Example: with targetpackage naming another installed app and deeplink set, only the
        // deeplink value is opened in that app. Without deeplink, the whole original URL is sent.
        if (uri.getQueryParameter(targetPackageParam) != null) {
            String selectedPackage = uri.getQueryParameter(targetPackageParam);
            Log.d("DeeplinkHandler", "target package is present: " + selectedPackage);

            // When the target is this app, routing falls through to the normal host handling below
            // with the original URL.
            if (context.getPackageName().equals(selectedPackage)) {
                Log.d("DeeplinkHandler", "target package is us!");
            } else {
                PackageManager packageManager = context.getPackageManager();
                boolean packageInstalled;
                // getPackageInfo throws NameNotFoundException for an absent package; on Android 11
                // and later a package not visible to this app is treated the same way.
                try {
                    packageManager.getPackageInfo(selectedPackage, 0);
                    packageInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    packageInstalled = false;
                }

                if (packageInstalled) {
                    Log.d("DeeplinkHandler", "target package not us but is installed");
                    if (uri.getQueryParameter(deeplinkParam) != null) {
                        url = uri.getQueryParameter(deeplinkParam);
                        Log.d("DeeplinkHandler", "deeplink parameter is provided: " + url);
                    }

                    Intent intent;

                    Log.d("DeeplinkHandler", "launching app intent with url: " + url);
                    intent = getLauncher().createViewIntent(Uri.parse(url));
                    // setPackage restricts the view intent to the named app, so no chooser or
                    // other app can take it.
                    intent.setPackage(selectedPackage);
                    getLauncher().launch(context, intent);
                    return true;
                } else if (uri.getQueryParameter(fallbackUrlParam) != null) {
                    Intent intent;

                    url = uri.getQueryParameter(fallbackUrlParam);
                    intent = getLauncher().createViewIntent(Uri.parse(url));
                    getLauncher().launch(context, intent);
                    return true;
                }
            }
        }
        boolean launched = false;
        String host = null;
        if (uri.getScheme() != null) {
            if (uri.getScheme().equals(((AppGraph.DeeplinkConfig) null).scheme)) {
                host = uri.getHost();
            } else if (uri.getQueryParameter("deeplink") != null) {
                host = uri.getQueryParameter("deeplink");
            } else {
                String uriHost = uri.getHost();
                if (uriHost != null) {
                    for (String knownHost : ((AppGraph.DeeplinkConfig) null).hosts) {
                        if (uriHost.contains(knownHost)) {
                            host = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "";
                            break;
                        }
                    }
                }
            }
        }

        String scheme = uri.getScheme();
        // The event is logged for every URL that reaches this point, before routing and whatever
        // its outcome; campaign is added only when the query has it.
        Bundle params = new Bundle();
        params.putString("destination", uri.toString());
        if (uri.getQueryParameter("campaign") != null) {
            String cmp = uri.getQueryParameter("campaign");
            Logger.logInfoWithTag(DeeplinkHandler.class.getSimpleName(), "Query param for campaign: " + cmp);
            params.putString("campaign", cmp);
        }
        settings.analytics.firebaseAnalytics.a_5.zza("deeplink_opened ", params);

        // Any scheme starting with "http", including "https", with no resolved host opens in an
        // external viewer and counts as handled.
        if (host == null && scheme != null && scheme.startsWith("http")) {
            Intent intent = getLauncher().createViewIntent(uri);
            getLauncher().launch(context, intent);
            return true;
        } else if (host == null) {
            return false;
        } else {


            // Logged-out users go through launchIntent; logged-in users are routed by their
            // home-screen type.
            if (Prefs.getInstance().isLoggedIn()) {

                if (Prefs.getInstance().getMainScreen() == HomeScreen.NewsHome) {
                    launched = handleNewsHomeDeeplink(context, getLauncher(), host);
                } else {
                    launched = handleNonNewsHomeDeeplink(context, getLauncher(), host, uri);
                }

            } else {
                launched = launchIntent(context, getLauncher(), host);
            }
        }

        if (!launched)
            Log.d("DeeplinkHandler", "deeplnk handler failed");

        return launched;
    }

    /**
     * Hosts are matched by suffix, so "my_home" counts as "home". Only the lockscreen and home
     * hosts return true; anything else still opens MainActivity but returns false.
     */
    private boolean handleNewsHomeDeeplink(Context context, IntentLauncher launcher, String host) {
        boolean launched = false;

        if (host.endsWith("lockscreen")) {
            SdkApplication app = (SdkApplication) context.getApplicationContext();
            // The lockscreen activity class comes from the lockscreen manager's preferences rather
            // than a fixed class.
            Class<?> cls = LockscreenManager.getInstance().lockPreferences.lockscreenActivity;
            launcher.launch(context, new Intent(context, cls));
            launched = true;
        } else if (host.endsWith("home")) {
            launcher.launch(context, new Intent(context, MainActivity.class));
            launched = true;
        } else {
            // Other hosts open the main screen but are reported as not handled
            launcher.launch(context, new Intent(context, MainActivity.class));
        }

        return launched;
    }

    /**
     * Matching is by suffix and the first matching branch wins, so a new key that ends with an
     * existing key must be placed before it. Every branch launches something; only the final
     * fallback returns false.
     */
    private boolean handleNonNewsHomeDeeplink(Context context, IntentLauncher launcher, String host, Uri uri) {
        boolean launched = true;

        if (host.endsWith("invite")) {
            launcher.launch(context, new Intent(context, InviteActivity.class));
        } else if (host.endsWith("watch")) {
            Intent intent = new Intent(context, PartnerActivity.class);
            intent.putExtra("do_and_earn", 1);
            launcher.launch(context, intent);
        } else if (host.endsWith("watch_fyber")) {
            Intent intent = new Intent(context, PartnerActivity.class);
            intent.putExtra("do_and_earn", 1);
            intent.putExtra("partner", 2);
            launcher.launch(context, intent);
        } else if (host.endsWith("download")) {
            Intent intent = new Intent(context, PartnerActivity.class);
            intent.putExtra("do_and_earn", 2);
            launcher.launch(context, intent);
        } else if (host.endsWith("download_fyber")) {
            Intent intent = new Intent(context, PartnerActivity.class);
            intent.putExtra("do_and_earn", 2);
            intent.putExtra("partner", 2);
            launcher.launch(context, intent);
        } else if (host.endsWith("tapresearch")) {
            Intent intent = new Intent(context, SurveyActivity.class);
            intent.putExtra("open_tapresearch", true);
            launcher.launch(context, intent);
        } else if (host.endsWith("answer")) {
            launcher.launch(context, new Intent(context, SurveyActivity.class));
        } else if (host.endsWith("recommended")) {
            launcher.launch(context, new Intent(context, RecommendedActivity.class));
        } else if (host.endsWith("top_apps")) {
            launcher.launch(context, new Intent(context, TopAppsActivity.class));
        } else if (host.endsWith("promotions")) {
            Intent intent = new Intent(context, PromotionsActivity.class);
            // The claim code is passed only when the query has it; without it PromotionsActivity
            // opens with no CLAIM_CODE extra.
            String code = uri.getQueryParameter(codeParam);
            if (code != null) {
                intent.putExtra("CLAIM_CODE", code);
            }
            launcher.launch(context, intent);


        } else if (host.endsWith("help")) {
            launcher.launch(context, new Intent(context, HelpActivity.class));
        } else if (host.endsWith("faq")) {
            // The help centre URL opens inside the in-app browser.
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("url", HelpUrls.helpCenterUrl);
            launcher.launch(context, intent);
        } else if (host.endsWith("settings")) {
            // The newer rewards screen opens on a named tab; otherwise the older standalone screen
            // is used. Cashout and home follow the same rule.
            if (config.isRewardsScreenNew()) {
                Intent intent = new Intent(context, RewardsMainActivity.class);
                intent.putExtra("tab", "settings");
                launcher.launch(context, intent);
            } else {
                launcher.launch(context, new Intent(context, SettingsActivity.class));
            }
        } else if (host.endsWith("update_interests")) {
            launcher.launch(context, new Intent(context, UpdateInterestsActivity.class));
        } else if (host.endsWith("cashout")) {
            if (config.isRewardsScreenNew()) {
                Intent intent = new Intent(context, RewardsMainActivity.class);
                intent.putExtra("tab", "cashout");
                launcher.launch(context, intent);
            } else {
                // The class depends on the kind of context: the application object gets
                // CashOutActivity, any other context gets ConfigurableBaseActivity.
                Class<?> cls = context instanceof CoreApplication ?
                        CashOutActivity.class :
                        ConfigurableBaseActivity.class;
                Intent intent = new Intent(context, cls);
                launcher.launch(context, intent);
            }

        } else if (host.endsWith("download_tapjoy")) {
            Intent intent = new Intent(context, PartnerActivity.class);
            intent.putExtra("do_and_earn", 2);
            intent.putExtra("partner", 5);
            launcher.launch(context, intent);
        } else if (host.endsWith("lockscreen")) {
            SdkApplication app = (SdkApplication) context.getApplicationContext();
            Class<?> cls = LockscreenManager.getInstance().lockPreferences.lockscreenActivity;
            launcher.launch(context, new Intent(context, cls));
        } else if (host.endsWith("home")) {
            if (config.isRewardsScreenNew()) {
                launcher.launch(context, new Intent(context, RewardsMainActivity.class));
            } else {
                launcher.launch(context, new Intent(context, MainActivity.class));
            }
        } else {
            // Unknown hosts open the home screen but are reported as not handled
            if (config.isRewardsScreenNew())

                launcher.launch(context, new Intent(context, RewardsMainActivity.class));
            else
                launcher.launch(context, new Intent(context, MainActivity.class));
            // The home screen is still shown, but the caller learns the host was not recognised.
            launched = false;
        }

        return launched;
    }

    private boolean launchIntent(Context context, IntentLauncher launcher, String host) {
        if (((AppGraph.DeeplinkConfig) null).scheme.toLowerCase().contains("nuuplus")) {
            if (host.endsWith("lockscreen")) {
                SdkApplication app = (SdkApplication) context.getApplicationContext();
                Class<?> cls = LockscreenManager.getInstance().lockPreferences.lockscreenActivity;
                launcher.launch(context, new Intent(context, cls));
            } else {
                return false;
            }
        } else {
            // The application object gets StartActivity, any other context gets
            // LoginRequiredActivity.
            Class<?> cls = context instanceof CoreApplication ?
                    StartActivity.class :
                    LoginRequiredActivity.class;
            Intent intent = new Intent(context, cls);
            // The bare host string becomes the intent data, so the receiving screen can read which
            // destination was asked for.
            intent.setData(Uri.parse(host));
            launcher.launch(context, intent);
        }

        return true;
    }
}
