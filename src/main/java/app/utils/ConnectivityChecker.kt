/*
 * Answers whether the system's active network declares internet capability, using
 * ConnectivityManager.
 */
package app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class ConnectivityChecker(val context: Context) : NetworkStatus {
    override fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Any missing link (no service, no active network or no capabilities) falls through to
        // false.
        connectivityManager?.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.let {
                // This reads the declared capability only; it does not show that traffic actually
                // gets through.
                return it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        }
        return false
    }
}
