/*
 * Groups the injected context, analytics, connectivity observer and Wi-Fi duration use case that
 * the network consumers read.
 */
package app.network

import android.content.Context
import app.connectivity.ConnectivityObserver
import javax.inject.Inject

class NetworkStateTracker @Inject constructor(
    internal val context: Context,
    internal val coreAnalytics: AnalyticsTracker,
    @JvmField internal val connectionRepository: ConnectivityObserver,
    internal val networkStateLoggerUseCase: WifiConnectionDuration
) {

}
