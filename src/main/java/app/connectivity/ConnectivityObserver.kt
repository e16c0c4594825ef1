/*
 * Wraps a network callback registration in an Observable of connectivity Booleans, where each
 * subscription registers its own callback and unregisters it when disposed.
 */
package app.connectivity

import android.net.ConnectivityManager
import android.net.NetworkRequest
import io.reactivex.Observable
import javax.inject.Inject

class ConnectivityObserver @Inject constructor(
    private val connectivityManager: ConnectivityManager
) {

    fun observeConnectivity(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->

            val callback = ConnectivityCallback(emitter)
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                callback
            )
            // Without this, the callback would stay registered after the subscriber disposes.
            emitter.setCancellable { connectivityManager.unregisterNetworkCallback(callback) }
        }
    }
}
