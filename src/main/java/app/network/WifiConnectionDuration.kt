/*
 * Tracks how long the device has stayed on Wi-Fi through two stored preferences, the previous
 * connection class and when Wi-Fi was last joined, and returns the elapsed time in a unit chosen
 * by remote config.
 */
package app.network

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lanvora.sdk.modules.CorePreferences

class WifiConnectionDuration @Inject constructor(
    private val corePreferences: CorePreferences,
    private val remoteConfig: RemoteConfigManager
) {

    fun calculateDuration(networkType: String): Long {
        // The four cellular generations and "Unknown" count as cellular, and anything else,
        // including "NoInternet", counts as Wi-Fi.
        val type = if (
            networkType == "2G" ||
            networkType == "3G" ||
            networkType == "4G" ||
            networkType == "5G" ||
            networkType == "Unknown"
        ) "is_cellular" else "is_wifi"

        var diffInMilliseconds: Long = 0
        var prevConnectionType =
            corePreferences.get("previous_connection_type", "")

        // On the first call the current class doubles as the previous one, so starting on Wi-Fi
        // stamps the time and returns about zero.
        if (prevConnectionType.isEmpty()) {
            if (type == "is_wifi") {
                corePreferences.put("last_connected_in_wifi", System.currentTimeMillis())
            }
            prevConnectionType = type
        }

        // switched from cellular to wifi
        if (type == "is_wifi" && prevConnectionType == "is_cellular") {
            corePreferences.put("last_connected_in_wifi", System.currentTimeMillis())
        }

        // still on wifi
        if (type == "is_wifi" && prevConnectionType == "is_wifi") {
            // For example, a stamp at 1,000 ms and a call at 61,000 ms give 60,000 ms, which is 60
            // in seconds or 1 in minutes.
            diffInMilliseconds = System.currentTimeMillis() -
                corePreferences.get(
                    "last_connected_in_wifi",
                    System.currentTimeMillis()
                )
        }

        // update previous connection type
        corePreferences.put("previous_connection_type", type)

        // Units that are unrecognised or missing fall back to days.
        return when (remoteConfig.getString("wifi_connected_duration_unit")) {
            "seconds" -> TimeUnit.MILLISECONDS.toSeconds(diffInMilliseconds)
            "minutes" -> TimeUnit.MILLISECONDS.toMinutes(diffInMilliseconds)
            "days" -> TimeUnit.MILLISECONDS.toDays(diffInMilliseconds)
            else -> TimeUnit.MILLISECONDS.toDays(diffInMilliseconds)
        }
    }
}
