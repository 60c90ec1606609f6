/*
 * Static helpers that classify the active network by transport. The device counts as online only
 * when a known transport is present and Google Play services reports success.
 */
package app.lansalor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.android.gms.common.GoogleApiAvailability

abstract class NetworkUtils {
    companion object {
        fun getConnectionType(context: Context): Int {
            // Stays 0 when the service is missing or there is no active network with capabilities.
            var result = 0
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

            if (cm != null) {
                val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                if (networkCapabilities != null) {
                    // Wi-Fi is checked first, so a Wi-Fi network that also carries a VPN returns
                    // 2, not 3; any other transport returns 0.
                    result = when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> 3
                        else -> 0
                    }
                }
            }

            return result
        }

        fun isOnline(context: Context): Boolean {
            // For example, an Ethernet-only network gives 0 here, so the result is false even when
            // Play services is present.
            return getConnectionType(context) != 0 && isPlayServicesAvailable(context)
        }

        fun isPlayServicesAvailable(context: Context): Boolean {
            val checkGooglePlayServices: Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            return checkGooglePlayServices == com.google.android.gms.common.ConnectionResult.SUCCESS
        }
    }
}
