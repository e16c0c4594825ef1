/*
 * Logs any error from the network state stream; the value is cast to Throwable, so other types
 * throw ClassCastException.
 */
package app.network

import io.reactivex.functions.Consumer

class NetworkErrorConsumer<T>(
    private val networkStateTracker: NetworkStateTracker
) : Consumer<T> {

    override fun accept(t: T) {
        val exception = t as Throwable
        Logger.logErrorWithException(
            networkStateTracker.context,
            "Error in getting Network State",
            exception
        )
    }
}
