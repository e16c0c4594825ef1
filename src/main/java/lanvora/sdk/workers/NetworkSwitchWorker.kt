/*
 * Turns Wi-Fi off and, after a delay, back on, as a WorkManager job. It logs a wifi_switch_event
 * before the switch. The delay comes from the switch_delay input and defaults to 30 seconds. The
 * WifiManager is kept in a field so that both the exception handler and onStopped can turn Wi-Fi
 * back on after a failure or cancellation.
 */
package lanvora.sdk.workers

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.sdk.SdkManager
import app.network.AnalyticsTracker
import app.network.Logger
import javax.inject.Inject

class NetworkSwitchWorker(
    private val context: Context,
    private val workerParams: WorkerParameters
) : Worker(context, workerParams) {

    @Inject
    lateinit var coreAnalytics: AnalyticsTracker

    var wifiManager: WifiManager? = null

    init {
        // Injection runs in init, before doWork, so coreAnalytics is set when doWork reads it.
        SdkManager.getInstance().component.injectNetworkSwitchWorker(this)
    }

    private val tag = this::class.java.canonicalName

    private val switchDelayMillis = 30000L

    override fun doWork(): Result {
        val wifiState: Boolean

        return try {
            Logger.logDebugWithTag(tag, "Initiating Switching the wifi state")
            coreAnalytics.firebaseAnalytics.a_5.zza("wifi_switch_event", null as Bundle?)
            val manager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager = manager
            wifiState = manager.isWifiEnabled
            // If Wi-Fi was already off, nothing is switched and the work still succeeds.
            if (wifiState) {
                manager.isWifiEnabled = false
                try {
                    val switchDelay =
                        workerParams.inputData.getLong("switch_delay", switchDelayMillis)
                    // An interrupted sleep is swallowed, so Wi-Fi is turned back on early rather
                    // than left off.
                    Thread.sleep(switchDelay)
                } catch (ignored: InterruptedException) {
                }
                manager.isWifiEnabled = true
            }

            Logger.logDebugWithTag(tag, "Wifi State has been restored")

            Result.success()

        } catch (e: Exception) {
            Logger.logErrorWithTag(tag, "Error occurred in processing network switch work")
            // wifiManager is still null if the failure came before the system service was fetched,
            // and then nothing is turned on.
            wifiManager?.isWifiEnabled = true
            Result.failure()
        }
    }

    override fun onStopped() {
        wifiManager?.isWifiEnabled = true
        super.onStopped()
    }
}
