/*
 * Extends LockScreenDefaultsSync, passing the OneSignalPrefs instance for the given context in
 * place of a prefs argument. It decides whether the rewards main screen is the new one from the
 * rewards_main_screen remote string.
 */
package app.rewards;

import android.content.Context;

import app.data.ApiService;

import app.settings.sync.LockScreenDefaultsSync;
import app.network.AnalyticsTracker;
import app.network.RemoteConfigManager;
import app.prefs.OneSignalPrefs;

/**
 * Checks whether the rewards_main_screen remote setting is "new".
 */
public class NewRewardsScreenCondition extends LockScreenDefaultsSync {

    public NewRewardsScreenCondition(RemoteConfigManager remoteConfig, Context context, ApiService apiService, AnalyticsTracker analytics) {
        super(remoteConfig, OneSignalPrefs.getInstance(context), apiService, analytics);
    }

    @Override
    public boolean isRewardsScreenNew() {
        // Calling equals on the literal makes a missing or null setting return false rather than
        // throw. The match is case-sensitive, so "New" also gives false.
        return "new".equals(remoteSettings.getString("rewards_main_screen"));
    }
}
