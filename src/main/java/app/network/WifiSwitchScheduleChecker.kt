/*
 * Returns the network-switch schedule flag kept in the shared Prefs instance.
 */
package app.network

import android.content.Context
import lanvora.sdk.utils.Prefs

class WifiSwitchScheduleChecker(
    @JvmField val context: Context
) {
    @JvmField
    val workName = "wifi_switch_worker"

    fun isScheduled(): Boolean {
        return Prefs.getInstance().networkSwitchScheduleState
    }
}
