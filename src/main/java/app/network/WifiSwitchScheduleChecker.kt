package app.network

import android.content.Context
import lanvora.sdk.utils.Prefs

class WifiSwitchScheduleChecker(
    val context: Context
) {
    private val workName = "wifi_switch_worker"

    /**
     * The answer comes only from the flag persisted in Prefs.
     */
    fun isScheduled(): Boolean {
        return Prefs.getInstance().networkSwitchScheduleState
    }
}
