package app.deeplink;

import app.core.RewardsFeatureFlags;
import app.network.ApiConfig;

/**
 * Static configuration of the flavour: links, store and support addresses, version, and the keys
 * of the outside services (placeholders).
 */
public final class AppGraph {

    /**
     * Links the app opens itself: the scheme of its own deep links, and the web hosts whose links
     * carry a deep link in their last path segment. Read through a null reference, so the members
     * are static.
     */
    public static final class DeeplinkConfig {
        public static String scheme = "qlixar";
        public static String[] hosts = {"qlixar.example"};
    }

    public static String baseUrl = new ApiConfig().getBaseUrl();
    public static int versionCode = 1;
    public static String versionName = "1.0";
    public static String buildType = "release";
    public static String notificationColor = "#1976d2";

    public static RewardsFeatureFlags rewardsFeatureFlags = new RewardsFeatureFlags(true);
    public static boolean inviteFriendsEnabled = true;

    /** The last balance that /me returned. */
    public static float balance;

    public static String termsUrl = "https://qlixar.example/terms";
    public static String privacyUrl = "https://qlixar.example/privacy";
    public static String storeMarketUrl = "market://details?id=com.qlixar.rewards";
    public static String storeWebUrl = "https://play.google.com/store/apps/details?id=com.qlixar.rewards";
    public static String supportEmail = "support@qlixar.example";
    public static String supportPhone = "+15555550100";
    public static String supportPhoneUri = "tel:" + supportPhone;

    public static String fyberAppId = "YOUR_FYBER_APP_ID";
    public static String fyberSecurityToken = "YOUR_FYBER_SECURITY_TOKEN";
    public static String tapjoySdkKey = "YOUR_TAPJOY_SDK_KEY";
    public static String tapjoyPlacementName = "YOUR_TAPJOY_PLACEMENT";
    public static String tapResearchApiToken = "YOUR_TAPRESEARCH_API_TOKEN";
    public static String tapResearchPlacementId = "YOUR_TAPRESEARCH_PLACEMENT_ID";
    public static String pubNativeAppToken = "YOUR_PUBNATIVE_APP_TOKEN";
    public static String pubNativeZoneId = "YOUR_PUBNATIVE_ZONE_ID";
    public static String nimbusApiKey = "YOUR_NIMBUS_API_KEY";
}
