/*
 * Listens for remote-config updates and applies two values. The lock-screen default is written to
 * SdkPreferences and to shared preferences, and LockscreenManager then updates its service state.
 * testUserGroup is passed to z1.F when non-empty and otherwise goes through the z1.J check and
 * z1.g. The constructor adds this object to the config manager's listener list, so creating an
 * instance is enough for onConfigUpdated to be called.
 */
package app.settings.sync;

import f.h.z1;
import app.lockscreen.LockscreenManager;
import app.data.ApiService;
import app.network.AnalyticsTracker;
import app.network.RemoteConfigManager;
import app.core2.SdkPreferences;
import app.prefs.OneSignalPrefs;

import java.util.ArrayList;

public class LockScreenDefaultsSync implements RemoteConfigManager.RemoteConfigListener {

    public RemoteConfigManager remoteSettings;
    public OneSignalPrefs oneSignalPrefs;
    public ApiService preferences;
    public AnalyticsTracker analytics;

    public LockScreenDefaultsSync(RemoteConfigManager remoteSettings, OneSignalPrefs oneSignalPrefs, ApiService preferences, AnalyticsTracker analytics) {
        this.remoteSettings = remoteSettings;
        this.oneSignalPrefs = oneSignalPrefs;
        this.preferences = preferences;
        this.analytics = analytics;
        // All four fields are assigned before registration, so a callback arriving afterwards
        // finds them set.
        remoteSettings.listeners.add(this);
    }

    public boolean isLockScreenEnabledByDefault() {
        return this.remoteSettings.getBoolean("lockscreen_enabled_by_default");
    }

    public boolean isRewardsScreenNew() {
        // Returns true only for exactly "new"; any other value, including null or empty, gives
        // false.
        return "new".equals(this.remoteSettings.getString("rewards_main_screen"));
    }

    @Override
    public void onConfigUpdated() {
        boolean lockScreenDefault = isLockScreenEnabledByDefault();
        // The default is stored in the in-memory SdkPreferences instance and under
        // lock_screen_enabled_default in shared preferences, and both writes come before
        // updateServiceState.
        SdkPreferences.instance.lockScreenEnabledByDefault = lockScreenDefault;
        this.preferences.sharedPreferences.edit().putBoolean("lock_screen_enabled_default", lockScreenDefault).apply();
        LockscreenManager.getInstance().updateServiceState();
        String testUserGroup = this.remoteSettings.getString("testUserGroup");
        if (!testUserGroup.equals("")) {
            z1.F("testUserGroup", testUserGroup);
        } else {
            // Removes the test group tag from the push profile
            if (!z1.J("deleteTag()")) {
                ArrayList<String> keys = new ArrayList<>(1);
                keys.add("testUserGroup");
                z1.g(keys, null);
            }
        }
        AnalyticsTracker analytics = this.analytics;
        // The flag is read from remote config a second time instead of reusing lockScreenDefault,
        // and it is logged as the string "true" or "false".
        String lockScreenDefaultValue = String.valueOf(isLockScreenEnabledByDefault());
        analytics.firebaseAnalytics.a_5.zza("lockscreen_set_default", lockScreenDefaultValue);
    }
}
