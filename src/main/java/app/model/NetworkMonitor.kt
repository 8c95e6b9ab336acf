package app.model

import android.content.Context
import android.net.ConnectivityManager

/**
 * The app's network monitor: the rpc monitor's connectivity listening, plus the on-demand checks
 * that view models and the API client make before a request.
 */
class NetworkMonitor(private val context: Context) : rpc.network.monitor.NetworkMonitor() {

    @Suppress("DEPRECATION")
    fun isAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    fun isUnavailable(): Boolean = !isAvailable()

    fun isNotAvailable(): Boolean = !isAvailable()

    fun isOffline(): Boolean = !isAvailable()
}
