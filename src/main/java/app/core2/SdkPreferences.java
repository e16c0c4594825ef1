/*
 * Process-wide holder for the SDK's SharedPreferences file and for reminder texts taken from
 * string resources. initialize creates the single instance on its first call, opens the private
 * preferences file and copies the inactivity and sign-up strings into static fields. The instance
 * getters then read individual keys, each with a fixed default when the key is absent.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkPreferences {
    public SharedPreferences prefs;
    public boolean cached;
    /** The lock screen's default state, from remote config */
    public boolean lockScreenEnabledByDefault;

    public static SdkPreferences instance;

    public static String flavorKey;
    public static String sessionKey;
    public static String tokenKey;
    public static String deviceIdKey;
    public static String lastSyncKey;
    public static String firstRunKey;
    public static String versionKey;
    public static String localeKey;
    public static String emailKey;
    public static String userIdKey;
    public static String regionKey;
    public static String soundKey;

    /** Texts of the inactivity and sign-up reminders, read from the resources by initialize */
    public static String inactivityTitle;
    public static String inactivityMessage;
    public static String signUpTitleA;
    public static String signUpMessageA;
    public static String signUpTitleB;
    public static String signUpMessageB;
    public static String signUpTitleC;
    public static String signUpMessageC;
    public static String signUpTitleD;
    public static String signUpMessageD;

    /**
     * Only the first call does any work. Later calls are ignored even with another Context, so the
     * strings reflect the resources as they were at that first call.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new SdkPreferences();
            instance.prefs = context.getSharedPreferences("lanvora-sdk", Context.MODE_PRIVATE);
            inactivityTitle = context.getString(app.R.string.inactivity_title);
            inactivityMessage = context.getString(app.R.string.inactivity_message);
            signUpTitleA = context.getString(app.R.string.sign_up_title_a);
            signUpMessageA = context.getString(app.R.string.sign_up_message_a);
            signUpTitleB = context.getString(app.R.string.sign_up_title_b);
            signUpMessageB = context.getString(app.R.string.sign_up_message_b);
            signUpTitleC = context.getString(app.R.string.sign_up_title_c);
            signUpMessageC = context.getString(app.R.string.sign_up_message_c);
            signUpTitleD = context.getString(app.R.string.sign_up_title_d);
            signUpMessageD = context.getString(app.R.string.sign_up_message_d);
        }
    }

    /**
     * Like every getter here, this needs initialize to have run, or instance and prefs are null. A
     * missing key yields an empty string.
     */
    public String getFlavor() {
        return prefs.getString("lanvora_sdk_flavor", "");
    }

    public String getCountry() {
        return prefs.getString("lanvora_sdk_country", "");
    }

    public String getNotificationColor() {
        // A color string; without the key the value is #ffffff.
        return prefs.getString("notification-color", "#ffffff");
    }

    public int getNotificationIcon() {
        // Falls back to the resource id of the bundled notification vector drawable.
        return prefs.getInt("notification-icon", app.sdk.DrawableResources.icon_notification_vector);
    }


    public String getNotificationSound() {
        // Returns null, not an empty string, when no sound is stored, so callers must handle null.
        return prefs.getString("notification-sound", null);
    }

    public int getAppVersionCode() {
        // Returns 0 when nothing was stored; SignOutTask sends this as the LogRequest version.
        return prefs.getInt("app-version-code", 0);
    }

}
