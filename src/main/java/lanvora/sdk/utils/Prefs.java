package lanvora.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.R;
import app.content.meta.UserAccount;

import f.d.a.a.b_2;

import lanvora.sdk.protobuf.Conf;
import lanvora.sdk.protobuf.HomeScreen;
import lanvora.sdk.protobuf.Interest;
import lanvora.sdk.protobuf.LockscreenType;

/**
 * The SDK's user and device settings, kept in the "lanvora-sdk" SharedPreferences. One instance,
 * reached through getInstance(); it reads and writes nothing until initialize(Context) ran.
 * The account fields the server sends (balance, currency format, codes, switches) are read from
 * the stored Me object.
 */
public class Prefs {

    public static final String FILE = "lanvora-sdk";

    private static final String LOGGED_IN = "lanvora_sdk_logged_in";
    private static final String REGISTERED = "lanvora_sdk_registered";
    private static final String AUTH = "lanvora_sdk_auth";
    private static final String SHOULD_REFRESH_AUTH = "lanvora_sdk_should_refresh_auth_token";
    private static final String ID = "lanvora_sdk_id";
    private static final String DEVICE_ID = "lanvora_sdk_device_id";
    private static final String EMAIL = "lanvora_sdk_email";
    private static final String PHONE_NUMBER = "lanvora_sdk_phone_number";
    private static final String VERIFIED = "lanvora_sdk_verified";
    private static final String INTERESTS = "lanvora_sdk_interests";
    private static final String MAIN_SCREEN = "lanvora_sdk_main_screen";
    private static final String ME = "lanvora_sdk_me";
    private static final String PREVIOUS_BALANCE = "lanvora_sdk_previous_balance";
    private static final String RATING = "lanvora_sdk_rating";
    private static final String REFERRAL = "lanvora_sdk_referral";
    private static final String REFERRAL_TITLE = "lanvora_sdk_referral_title";
    private static final String UPDATED_AT = "lanvora_sdk_updated_at";
    private static final String LAST_ONLINE = "lanvora_sdk_last_online";
    private static final String ONLINE = "lanvora_sdk_online";
    private static final String NETWORK = "lanvora_sdk_network";
    private static final String WIFI_TIMESTAMP = "lanvora_sdk_wifi_timestamp";
    private static final String ADS_ID = "lanvora_sdk_ads_id";
    private static final String LIMITED_TRACKING = "lanvora_sdk_limited_tracking_enabled";
    private static final String SOUND = "lanvora_sdk_sound";
    private static final String PLAY_SERVICES = "lanvora_sdk_play_services";
    private static final String FIRST_TIME_ASKING = "lanvora_sdk_first_time_asking_";
    private static final String SEEN_INTERSTITIAL = "lanvora_sdk_seen_interstitial";
    private static final String TUTORIAL_COMPLETED = "lanvora_sdk_initial_tutorial_completed";
    private static final String TUTORIAL_INDEX = "lanvora_sdk_initial_tutorial_index";
    private static final String EARNING_OPTS_SAVED = "lanvora_sdk_earning_opts_saved";
    private static final String EARNING_OPTS_WIFI_ONLY = "lanvora_sdk_earning_opts_wifi_only";
    private static final String ADVERTS_ENABLED = "lanvora_sdk_adverts_enabled";
    private static final String ADVERTS_WIFI_ONLY = "lanvora_sdk_adverts_wifi_only";
    private static final String UNLOCK_TYPE = "lanvora_sdk_lockscreen_unlock_type";
    private static final String NETWORK_SWITCH_SCHEDULED = "lanvora_sdk_network_switch_schedule_state";
    private static final String CONTENT_SESSION = "lanvora_sdk_content_session";
    private static final String GOOGLE_MPU_ON_WIFI = "lanvora_sdk_content_show_google_mpu_on_wifi";
    private static final String GOOGLE_BANNER_ON_WIFI = "lanvora_sdk_content_show_google_banner_on_wifi";
    private static final String KEY_CONFIG = "lanvora_sdk_key_config";
    private static final String COUNTRY = "lanvora_sdk_country";
    private static final String IMSI = "lanvora_sdk_imsi";
    private static final String SIM_ID = "lanvora_sdk_sim_id";

    /** What clearUser removes: the signed-in user's data; device settings stay. */
    private static final String[] USER_KEYS = {LOGGED_IN, AUTH, SHOULD_REFRESH_AUTH, ID, EMAIL,
            PHONE_NUMBER, VERIFIED, INTERESTS, MAIN_SCREEN, ME, PREVIOUS_BALANCE, RATING, REFERRAL,
            REFERRAL_TITLE, UPDATED_AT, EARNING_OPTS_SAVED, EARNING_OPTS_WIFI_ONLY, SEEN_INTERSTITIAL,
            CONTENT_SESSION};

    /** Feature switches read by index; those the server does not send are on. */
    private static final int SWITCH_COUNT = 32;

    private static Prefs instance;

    public SharedPreferences preferences;

    /** The application context, for the app's own settings (resources). */
    public Context context;

    /** The stored Me object (JSON of UserAccount); emits on every change. */
    public b_2 rxSwitchPreference;

    public b_2 countryPreference;

    public b_2 imsi;

    public b_2 simId;

    public static synchronized Prefs getInstance() {
        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    /** Only the first call opens the store; later calls keep it. */
    public synchronized void initialize(Context context) {
        if (preferences != null) {
            return;
        }
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        this.context = context.getApplicationContext();
        RxSharedPreferences rxPreferences = RxSharedPreferences.create(preferences);
        rxSwitchPreference = new b_2(rxPreferences.getString(ME, ""));
        countryPreference = new b_2(rxPreferences.getString(COUNTRY, ""));
        imsi = new b_2(rxPreferences.getString(IMSI, ""));
        simId = new b_2(rxPreferences.getString(SIM_ID, ""));
    }

    public void clearUser() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    // Session

    public boolean isLoggedIn() {
        return preferences.getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    public boolean isRegistered() {
        return preferences.getBoolean(REGISTERED, false);
    }

    public void setRegistered(boolean registered) {
        preferences.edit().putBoolean(REGISTERED, registered).apply();
    }

    /** Null when no token is stored; setAuth(null) removes it. */
    public String getAuth() {
        return preferences.getString(AUTH, null);
    }

    public void setAuth(String auth) {
        preferences.edit().putString(AUTH, auth).apply();
    }

    public void setShouldRefreshAuthToken(boolean shouldRefresh) {
        preferences.edit().putBoolean(SHOULD_REFRESH_AUTH, shouldRefresh).apply();
    }

    // User

    public String getID() {
        return preferences.getString(ID, "");
    }

    public void setID(String id) {
        preferences.edit().putString(ID, id).apply();
    }

    public String getEmail() {
        return preferences.getString(EMAIL, "");
    }

    public void setEmail(String email) {
        preferences.edit().putString(EMAIL, email).apply();
    }

    public String getPhoneNumber() {
        return preferences.getString(PHONE_NUMBER, "");
    }

    public void setPhoneNumber(String phoneNumber) {
        preferences.edit().putString(PHONE_NUMBER, phoneNumber).apply();
    }

    /** The phone verification stored here, else the server's. */
    public boolean isVerified() {
        return preferences.getBoolean(VERIFIED, getMe().verified);
    }

    public void setVerified(boolean verified) {
        preferences.edit().putBoolean(VERIFIED, verified).apply();
    }

    public boolean isEmailVerified() {
        return getMe().emailVerified;
    }

    public String getOperatorName() {
        return getMe().mobileOperatorName;
    }

    public String getPersonalCode() {
        String code = getMe().code;
        return code == null ? "" : code;
    }

    /** Interests as their numbers, comma separated; values this build does not know are skipped. */
    public List<Interest> getUserInterests() {
        List<Interest> interests = new ArrayList<>();
        for (String number : preferences.getString(INTERESTS, "").split(",")) {
            if (number.isEmpty()) {
                continue;
            }
            Interest interest = Interest.forNumber(Integer.parseInt(number));
            if (interest != null) {
                interests.add(interest);
            }
        }
        return interests;
    }

    public void setInterests(List<Interest> interests) {
        StringBuilder numbers = new StringBuilder();
        for (Interest interest : interests) {
            if (numbers.length() > 0) {
                numbers.append(',');
            }
            numbers.append(interest.getNumber());
        }
        preferences.edit().putString(INTERESTS, numbers.toString()).apply();
    }

    /** Null until the server named one. */
    public HomeScreen getMainScreen() {
        int number = preferences.getInt(MAIN_SCREEN, -1);
        return number < 0 ? null : HomeScreen.forNumber(number);
    }

    public void setMainScreen(HomeScreen mainScreen) {
        preferences.edit().putInt(MAIN_SCREEN, mainScreen.getNumber()).apply();
    }

    /** The Me object as stored by setMe; an empty account when none is stored. */
    public UserAccount getMe() {
        UserAccount account = new Gson().fromJson(preferences.getString(ME, ""), UserAccount.class);
        return account == null ? new UserAccount() : account;
    }

    public void setMe(String userAccountJson) {
        preferences.edit().putString(ME, userAccountJson).apply();
    }

    // Balance and rewards

    public float getUserBalance() {
        return getMe().balance;
    }

    public float getPreviousBalace() {
        return preferences.getFloat(PREVIOUS_BALANCE, 0F);
    }

    public void setPreviousBalace(float balance) {
        preferences.edit().putFloat(PREVIOUS_BALANCE, balance).apply();
    }

    /** A DecimalFormat pattern; null when the server sent none. */
    public String getCurrencyToFormat() {
        return getMe().currencyFormat;
    }

    /** The currency pattern as a DecimalFormat; the default pattern when the server sent none. */
    public DecimalFormat getCurrencyFormat() {
        String pattern = getCurrencyToFormat();
        return pattern != null ? new DecimalFormat(pattern) : new DecimalFormat();
    }

    public float getReferral() {
        return preferences.getFloat(REFERRAL, 0F);
    }

    public String getReferralTitle() {
        return preferences.getString(REFERRAL_TITLE, "");
    }

    /** The rating the user gave here, else the one the server has. */
    public int getRating() {
        return preferences.getInt(RATING, getMe().userRating);
    }

    public void setRating(int rating) {
        preferences.edit().putInt(RATING, rating).apply();
    }

    public boolean[] getSwitch() {
        boolean[] switches = new boolean[SWITCH_COUNT];
        Arrays.fill(switches, true);
        UserAccount me = getMe();
        if (me.config != null && me.config.switches != null) {
            System.arraycopy(me.config.switches, 0, switches, 0, Math.min(SWITCH_COUNT, me.config.switches.length));
        }
        return switches;
    }

    public boolean isEarningOptsSaved() {
        return preferences.getBoolean(EARNING_OPTS_SAVED, false);
    }

    public void setIsEarningOptsSaved(boolean saved) {
        preferences.edit().putBoolean(EARNING_OPTS_SAVED, saved).apply();
    }

    public boolean getEarningOptsWifiOnly() {
        return preferences.getBoolean(EARNING_OPTS_WIFI_ONLY, false);
    }

    public void setEarningOptsWifiOnly(boolean wifiOnly) {
        preferences.edit().putBoolean(EARNING_OPTS_WIFI_ONLY, wifiOnly).apply();
    }

    public boolean isAdvertsEnabled() {
        return preferences.getBoolean(ADVERTS_ENABLED, true);
    }

    public void setAdvertsEnabled(boolean enabled) {
        preferences.edit().putBoolean(ADVERTS_ENABLED, enabled).apply();
    }

    public boolean isAdvertsWifiOnly() {
        return preferences.getBoolean(ADVERTS_WIFI_ONLY, false);
    }

    public void setAdvertsWifiOnly(boolean wifiOnly) {
        preferences.edit().putBoolean(ADVERTS_WIFI_ONLY, wifiOnly).apply();
    }

    // Messages and tutorial

    /** Timestamp of the stored app messages; 0 when none were saved. */
    public long getUpdatedAt() {
        return preferences.getLong(UPDATED_AT, 0L);
    }

    public void setUpdatedAt(long updatedAt) {
        preferences.edit().putLong(UPDATED_AT, updatedAt).apply();
    }

    public boolean hasSeenRewardsInterstitial() {
        return preferences.getBoolean(SEEN_INTERSTITIAL, false);
    }

    public void setSeenInterstitial(boolean seen) {
        preferences.edit().putBoolean(SEEN_INTERSTITIAL, seen).apply();
    }

    public boolean isInitialTutorialCompleted() {
        return preferences.getBoolean(TUTORIAL_COMPLETED, false);
    }

    public void setInitialTutorialCompleted(boolean completed) {
        preferences.edit().putBoolean(TUTORIAL_COMPLETED, completed).apply();
    }

    public void setInitialTutorialIndex(int index) {
        preferences.edit().putInt(TUTORIAL_INDEX, index).apply();
    }

    // Device

    /** "" until the first start stored ANDROID_ID. */
    public String getDeviceID() {
        return preferences.getString(DEVICE_ID, "");
    }

    public void setDeviceID(String deviceID) {
        preferences.edit().putString(DEVICE_ID, deviceID).apply();
    }

    /** Null when no advertising id is known. */
    public String getAdsID() {
        return preferences.getString(ADS_ID, null);
    }

    public void setAdsID(String adsID) {
        preferences.edit().putString(ADS_ID, adsID).apply();
    }

    public boolean getLimitedTrackingEnabled() {
        return preferences.getBoolean(LIMITED_TRACKING, false);
    }

    public void setLimitedTrackingEnabled(boolean enabled) {
        preferences.edit().putBoolean(LIMITED_TRACKING, enabled).apply();
    }

    public void setHasPlayServices(boolean hasPlayServices) {
        preferences.edit().putBoolean(PLAY_SERVICES, hasPlayServices).apply();
    }

    public boolean isFirstTimeAskingPermission(Context context, String permission) {
        return preferences.getBoolean(FIRST_TIME_ASKING + permission, true);
    }

    public void setFirstTimeAskingPermission(Context context, String permission, boolean firstTime) {
        preferences.edit().putBoolean(FIRST_TIME_ASKING + permission, firstTime).apply();
    }

    public boolean getSound() {
        return preferences.getBoolean(SOUND, true);
    }

    public void setSound(boolean sound) {
        preferences.edit().putBoolean(SOUND, sound).apply();
    }

    // Network

    public boolean isOnline() {
        return preferences.getBoolean(ONLINE, true);
    }

    public void setOnlineStatus(boolean online) {
        preferences.edit().putBoolean(ONLINE, online).apply();
    }

    /** The type of the connected network ("WIFI", "2G" ... or "none"); a connection is online. */
    public void setNetwork(String network) {
        preferences.edit().putString(NETWORK, network).putBoolean(ONLINE, !"none".equals(network)).apply();
    }

    public void setLastOnline(long lastOnline) {
        preferences.edit().putLong(LAST_ONLINE, lastOnline).apply();
    }

    /** 0 until the first Wi-Fi broadcast was recorded. */
    public long getWifiTimestamp() {
        return preferences.getLong(WIFI_TIMESTAMP, 0L);
    }

    public void setWifiTimestamp(long timestamp) {
        preferences.edit().putLong(WIFI_TIMESTAMP, timestamp).apply();
    }

    public boolean getNetworkSwitchScheduleState() {
        return preferences.getBoolean(NETWORK_SWITCH_SCHEDULED, false);
    }

    public void setNetworkSwitchScheduleState(boolean scheduled) {
        preferences.edit().putBoolean(NETWORK_SWITCH_SCHEDULED, scheduled).apply();
    }

    // Lock screen and content

    /** Null until the user chose one. */
    public LockscreenType getLockScreenUnlockType() {
        int number = preferences.getInt(UNLOCK_TYPE, -1);
        return number < 0 ? null : LockscreenType.forNumber(number);
    }

    /**
     * The unlock type the user chose (UnlockOptionsFragment) replaces the key config's when the
     * app enables the switch (bool loclscreen_unlock_switch_feature_enabled) and a choice was made.
     */
    public boolean isUnlockedSwitchFeatureEnabled() {
        return context.getResources().getBoolean(R.bool.loclscreen_unlock_switch_feature_enabled)
                && getLockScreenUnlockType() != null;
    }

    public void setLockScreenUnlockType(LockscreenType type) {
        preferences.edit().putInt(UNLOCK_TYPE, type.getNumber()).apply();
    }

    public String getContentSession() {
        return preferences.getString(CONTENT_SESSION, "");
    }

    public void setContentSession(String session) {
        preferences.edit().putString(CONTENT_SESSION, session).apply();
    }

    public boolean getContentShowGoogleMPUInsteadOfMobitechOnWifi() {
        return preferences.getBoolean(GOOGLE_MPU_ON_WIFI, false);
    }

    public void setContentShowGoogleMPUInsteadOfMobitechOnWifi(boolean show) {
        preferences.edit().putBoolean(GOOGLE_MPU_ON_WIFI, show).apply();
    }

    public boolean getContentShowGoogleBANNERInsteadOfMobitechOnWifi() {
        return preferences.getBoolean(GOOGLE_BANNER_ON_WIFI, false);
    }

    public void setContentShowGoogleBANNERInsteadOfMobitechOnWifi(boolean show) {
        preferences.edit().putBoolean(GOOGLE_BANNER_ON_WIFI, show).apply();
    }

    /** The key config of the last token response; null when none is stored. */
    public Conf getKeyConfig() throws InvalidProtocolBufferException {
        String stored = preferences.getString(KEY_CONFIG, null);
        return stored == null ? null : Conf.parseFrom(Base64.decode(stored, Base64.NO_WRAP));
    }

    /** Null removes the stored config. */
    public void setKeyConfig(Conf conf) {
        String stored = conf == null ? null : Base64.encodeToString(conf.toByteArray(), Base64.NO_WRAP);
        preferences.edit().putString(KEY_CONFIG, stored).apply();
    }
}
