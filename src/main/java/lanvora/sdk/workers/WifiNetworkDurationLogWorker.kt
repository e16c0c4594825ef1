/*
 * Sends what WifiConnectionDuration.calculateDuration returns for the current network type, as
 * text, in a network_in_wifi analytics event. The dependencies are injected in init before doWork
 * reads them.
 */
package lanvora.sdk.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.sdk.SdkManager
import app.network.AnalyticsTracker
import app.network.Logger
import app.network.WifiConnectionDuration
import app.core2.NetworkUtils
import javax.inject.Inject

class WifiNetworkDurationLogWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    @Inject
    lateinit var networkStateLoggerUseCase: WifiConnectionDuration

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        SdkManager.getInstance().component.injectWifiNetworkDurationLogWorker(this)
    }

    override fun doWork(): Result {
        Logger.logInfoWithTag(
            javaClass.simpleName,
            "Logging Network in Wifi Duration via Worker Thread"
        )
        val networkType = NetworkUtils.getNetworkType(context)
        // A type of "none" skips both the calculation and the event. Success is returned either
        // way, so WorkManager never retries this work.
        if (networkType != "none") {
            analytics.firebaseAnalytics.a_5.zza(
                "network_in_wifi",
                networkStateLoggerUseCase.calculateDuration(networkType).toString()
            )
        }
        return Result.success()
    }
}
