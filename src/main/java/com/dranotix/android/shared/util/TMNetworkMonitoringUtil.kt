/*
 * Tracks the latest Wi-Fi or cellular network the platform reports as available and judges its
 * downstream bandwidth. A single lazily created instance builds the network request and fetches
 * the ConnectivityManager in init. registerNetworkCallbackEvents must be called before onAvailable
 * can record mCurrentNetwork. Each speed query reads linkDownstreamBandwidthKbps fresh, logs a
 * rough generation label and compares the value against 256 Kbps.
 */
package com.dranotix.android.shared.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.dranotix.android.shared.SharedToolkit
import timber.log.Timber

@Deprecated("This class will be replaced by NetworkMonitorRepository once refactored",
        replaceWith = ReplaceWith("NetworkMonitorRepository"))
class TMNetworkMonitoringUtil private constructor() : ConnectivityManager.NetworkCallback() {
    companion object {
        /**
         * HOLDER is initialized on first access to instance, so the private constructor runs once
         * and needs SharedToolkit's application context to be ready by then.
         */
        val instance: TMNetworkMonitoringUtil by lazy { HOLDER.INSTANCE }
    }

    private var mConnectivityManager: ConnectivityManager? = null
    private var mCurrentNetwork: Network? = null
    private var mNetworkRequest: NetworkRequest? = null//Request for active network events

    init {
        val appContext = SharedToolkit.getApplicationContext()

        // Limits callbacks to networks that offer Wi-Fi or cellular transport.
        mNetworkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        // The nullable cast lets this stay null, in which case registration is skipped and every
        // bandwidth reads 0.
        mConnectivityManager =
                appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    }

    //Called when network that  matches network request criteria
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        setNetworkSpeed(network)
    }

    //Called when network matches the network request and then drops connection
    override fun onLost(network: Network) {
        // Only logs; mCurrentNetwork is not cleared, so later speed checks still query the lost
        // network.
        super.onLost(network)
        Timber.e("Lost Network Connection: $network with speeds of ${getDownStream(network)}Kbps")
    }


    private fun setNetworkSpeed(network: Network) {
        // The most recently available network replaces any earlier one, even if that one is still
        // up.
        mCurrentNetwork = network
        Timber.e("Current Active Network Connection: $network with speeds of ${getDownStream(network)}Kbps")
    }

    /**
     * downStreamBandwidth on the given network
     */
    private fun getDownStream(network: Network?): Int {
        if (mConnectivityManager != null) {
            val networkCapabilities =
                    mConnectivityManager!!.getNetworkCapabilities(network)
            if (networkCapabilities != null) {
                return networkCapabilities.linkDownstreamBandwidthKbps
            }
        }
        return 0
    }

    private fun getNetworkCapabilities(): Int {
        val downStreamBandwidth = getDownStream(mCurrentNetwork)
        val messageText = when {
            // These thresholds only choose the logged label: 100 Kbps logs "2G", 300 logs "3g" and
            // 50000 logs "4g". The raw bandwidth is returned in every case.
            downStreamBandwidth <= 256 -> "2G"
            downStreamBandwidth <= 42000 -> "3g"
            else -> "4g"
        }

        Timber.i("Current $messageText Network Connection has download speeds of $downStreamBandwidth Kbps")
        return downStreamBandwidth
    }

    fun registerNetworkCallbackEvents() {
        Timber.d("registerNetworkCallbackEvents() called")
        mNetworkRequest?.let {
            mConnectivityManager?.registerNetworkCallback(
                    it,
                    this
            )
        }
    }

    fun showSlowNetworkSnack(): Boolean {
        return !hasDecentNetworkSpeed()
    }

    fun hasDecentNetworkSpeed(): Boolean {
        // 300 Kbps gives true, while 0, the result when no capabilities are found, gives false and
        // makes showSlowNetworkSnack return true.
        return getNetworkCapabilities() >= 256
    }

    private object HOLDER {
        val INSTANCE = TMNetworkMonitoringUtil()
    }
}
