/*
 * Turns default-network callbacks from ConnectivityManager into a cold Flow of NetworkState. Each
 * collection registers its own callback, which forwards events into that flow's producer scope.
 * When the collector cancels, awaitClose unregisters the callback.
 */
package app.lansalor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class NetworkMonitor(
    private val context: Context
) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Consecutive equal states are dropped, so onAvailable firing for two networks in a row yields
     * a single Available.
     */
    fun observeNetwork(): Flow<NetworkState> = callbackFlow {
        val callback = NetworkStateCallback(this)
        // Registration happens per collector, so two collectors hold two separate callbacks.
        connectivityManager.registerDefaultNetworkCallback(callback)

        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }.distinctUntilChanged()

    private class NetworkStateCallback(
        private val scope: ProducerScope<NetworkState>,
    ) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // send suspends, but these callbacks are plain functions, so each event is sent from a
            // coroutine launched in the producer scope.
            scope.launch {
                scope.send(NetworkState.Available)
            }
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            scope.launch {
                scope.send(NetworkState.Losing)
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            scope.launch {
                scope.send(NetworkState.Lost)
            }
        }

        override fun onUnavailable() {
            super.onUnavailable()
            scope.launch {
                scope.send(NetworkState.Unavailable)
            }
        }
    }
}
