/*
 * Handles each connectivity Boolean from the network stream: it logs the state, looks up the
 * current network type, and publishes that type to Crashlytics when collection is enabled and to
 * Analytics as a user property. When the connection is active, it also asks WifiConnectionDuration
 * for the time spent on Wi-Fi and stores that as another user property.
 */
package app.network

import app.sdk.BooleanResources
import app.core2.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

class ConnectionStateConsumer<T>(
    private val networkStateTracker: NetworkStateTracker
) : Consumer<T> {

    override fun accept(value: T) {

        // T is generic only in form, so any value that is not a Boolean throws ClassCastException
        // here.
        val isActive = value as Boolean

        Logger.logInfo(
            networkStateTracker.context,
            "Connection State : $value"
        )

        var connectivityType: String =
            NetworkUtils.getNetworkType(networkStateTracker.context)

        // Only "none" is renamed, so every other string from NetworkUtils passes unchanged to
        // Crashlytics, Analytics and calculateDuration.
        when (connectivityType) {
            "none" -> {
                connectivityType = "NoInternet"
            }
        }

        Logger.logDebugWithTag(
            NetworkStateTracker::class.java.simpleName,
            "Connection type changed $connectivityType"
        )

        if (
            networkStateTracker.context.resources.getBoolean(
                BooleanResources.firebase_crashlytics_collection_enabled
            )
        ) {
            FirebaseCrashlytics.getInstance().setCustomKey("network_type", connectivityType)
            FirebaseCrashlytics.getInstance().log(
                "Network type changed -> $connectivityType"
            )
        }

        // log to analytics
        networkStateTracker.coreAnalytics.firebaseAnalytics.setUserProperty(
            "network_type",
            connectivityType
        )
        // network_in_wifi analytics
        if (isActive) {
            val durationInDay = networkStateTracker.networkStateLoggerUseCase.calculateDuration(
                connectivityType
            )
            // log to analytics
            networkStateTracker.coreAnalytics.firebaseAnalytics.setUserProperty(
                "network_in_wifi",
                durationInDay.toString()
            )
        }
    }
}
