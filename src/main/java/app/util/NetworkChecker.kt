/*
 * Reports whether the device's active network uses Wi-Fi, cellular or Ethernet transport. It
 * queries ConnectivityManager afresh on each read of isConnected.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkChecker(
    private val context: Context
) {

    val isConnected: Boolean
        get() {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = network.let(connectivityManager::getNetworkCapabilities)

            // Null capabilities, or a network on any other transport, count as not connected.
            return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }
}
