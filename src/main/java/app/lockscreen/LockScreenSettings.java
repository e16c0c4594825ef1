/*
 * Reacts to remote config updates by applying the lock-screen default and the Wi-Fi switch
 * schedule. On each update it copies "lockscreen_enabled_by_default" into SdkPreferences and
 * shared preferences, then asks LockscreenManager to update its service state, then logs the value
 * to analytics. It then enqueues or cancels periodic NetworkSwitchWorker work depending on
 * "doWifiSwitch". It also exposes a raw config string and the menu and opt-out style enums.
 */
package app.lockscreen;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import app.core2.SdkPreferences;
import app.data.ApiService;
import app.network.AnalyticsTracker;
import app.network.RemoteConfigManager;
import app.network.WifiSwitchScheduleChecker;

import lanvora.sdk.utils.Prefs;
import lanvora.sdk.workers.NetworkSwitchWorker;

public class LockScreenSettings
    implements RemoteConfigManager.RemoteConfigListener

{

    public RemoteConfigManager settings;
    public final ApiService repository;
    public final AnalyticsTracker analytics;
    public final WifiSwitchScheduleChecker networkSwitchScheduler;


    public LockScreenSettings(
            RemoteConfigManager settings,
            ApiService repository,
            AnalyticsTracker analytics,
            WifiSwitchScheduleChecker networkSwitchScheduler
    ) {
        this.settings = settings;
        this.repository = repository;
        this.analytics = analytics;
        this.networkSwitchScheduler = networkSwitchScheduler;
        // Fields are assigned before registration, so a callback arriving right after it sees them
        // set. The constructor itself never calls onConfigUpdated, so nothing is applied until the
        // config manager notifies its listeners.
        settings.listeners.add(this);
    }

    /**
     * How the lock screen offers its menu (remote config "optionMenuShowType"): the three-dots
     * menu, a settings icon, or none.
     */
    public enum MenuType {
        MENU,
        SETTINGS,
        NONE
    }

    public enum OptOutStyle {
        NONE,
        THREE_DOTS,
        SETTINGS_ICON
    }

    public String getOptOutImageView() {
        return settings.getString("optOutImageView");
    }

    @Override
    public void onConfigUpdated() {

        // The value is stored in memory and persisted before updateServiceState runs, so any read
        // of it during that call sees the new default.
        boolean lockScreenStatusState = settings.getBoolean("lockscreen_enabled_by_default");

        SdkPreferences.instance.lockScreenEnabledByDefault = lockScreenStatusState;
        repository.sharedPreferences.edit().putBoolean("lock_screen_enabled_default", lockScreenStatusState).apply();

        LockscreenManager.getInstance().updateServiceState();

        // The flag is read again and logged as the string "true" or "false".
        String lockscreenEnabledDefault = String.valueOf(settings.getBoolean("lockscreen_enabled_by_default"));
        analytics.firebaseAnalytics.a_5.zza("lockscreen_set_default", lockscreenEnabledDefault);


        // Both values are used in minutes: interval 60 with delay 5 gives a run every 60 minutes,
        // the first after one minute, with 5 passed as "switch_delay". WorkManager raises periodic
        // intervals below 15 minutes to 15.
        if (settings.getBoolean("doWifiSwitch")) {
            Long wifiSwitchInterval =  settings.getLong("wifiSwitchInterval");
            Long wifiSwitchTimeDelay = settings.getLong("wifiSwitchTimeDelay");

            long switchDelay = wifiSwitchTimeDelay;
            long repeatInterval = wifiSwitchInterval;
            // The request is built only inside this check, so while isScheduled() reports true,
            // changed interval or delay values are not applied.
            if (!networkSwitchScheduler.isScheduled()) {
                Data inputData = new Data.Builder().putLong("switch_delay", switchDelay).build();
                PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(NetworkSwitchWorker.class, repeatInterval, TimeUnit.MINUTES)
                        .setInitialDelay(1L, TimeUnit.MINUTES)
                        .setInputData(inputData)
                        .addTag(networkSwitchScheduler.workName)
                        .build();
                // The work name serves both as the unique work name and as the tag, which lets the
                // cancel branch find this work by tag.
                WorkManager.getInstance(networkSwitchScheduler.context)
                        .enqueueUniquePeriodicWork(networkSwitchScheduler.workName, ExistingPeriodicWorkPolicy.REPLACE, request);
                Prefs.getInstance().setNetworkSwitchScheduleState(Boolean.TRUE);
            }
        } else {
            // Cancelling happens only when isScheduled() reports true, and the stored flag is then
            // cleared so the next enabled update schedules again.
            if (networkSwitchScheduler.isScheduled()) {
                WorkManager.getInstance(networkSwitchScheduler.context).cancelAllWorkByTag(networkSwitchScheduler.workName);
                Prefs.getInstance().setNetworkSwitchScheduleState(Boolean.FALSE);
            }
        }

    }
}
