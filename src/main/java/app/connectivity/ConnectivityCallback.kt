/*
 * Turns Android network callbacks into Boolean emissions on an RxJava emitter: true when a network
 * becomes available, false when one is lost or none can be found.
 */
package app.connectivity

import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.ObservableEmitter

class ConnectivityCallback(
    private val emitter: ObservableEmitter<Boolean>
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Skips emitting once the subscriber has disposed.
        if (!emitter.isDisposed) {
            emitter.onNext(true)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        if (!emitter.isDisposed) {
            emitter.onNext(false)
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        if (!emitter.isDisposed) {
            emitter.onNext(false)
        }
    }
}
