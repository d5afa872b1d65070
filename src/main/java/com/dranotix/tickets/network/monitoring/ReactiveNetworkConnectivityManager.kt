/*
 * Publishes whether the default network can reach the internet as a StateFlow. The flow starts
 * from a one-off check, and after that a registered default-network callback updates it. A network
 * counts as online only when it reports both the INTERNET and VALIDATED capabilities, and losing
 * the network sets the state to false. isCurrentlyUnmetered is a separate snapshot query, and the
 * flow does not track it.
 */
package com.dranotix.tickets.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.koin.core.annotation.Single

@Single
internal class ReactiveNetworkConnectivityManager(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The initial check uses connectivityManager, so that property must stay declared above this
     * one, or it would still be null here.
     */
    private val _networkState = MutableStateFlow(isNetworkAvailable())
    val networkState = _networkState.asStateFlow()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // getNetworkCapabilities can return null for a network that is already gone, and
            // hasInternetAndValidated then yields false.
            _networkState.value = hasInternetAndValidated(networkCapabilities)
        }

        override fun onLost(network: Network) {
            _networkState.value = false
        }

        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities
        ) {
            _networkState.value = hasInternetAndValidated(capabilities)
        }
    }

    /**
     * Registration runs after both the flow and the callback exist, so callbacks always write into
     * an initialized flow.
     */
    init {
        // Register to capture changes in connectivity
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    /**
     * Checks if the default network connection is available and validated.
     */
    fun isNetworkAvailable(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return hasInternetAndValidated(capabilities)
    }

    /**
     * Checks if the network is currently "unmetered" (e.g., via Wi-Fi or Ethernet).
     */
    fun isCurrentlyUnmetered(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // No active network gives null capabilities, which reports metered.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    }

    private fun hasInternetAndValidated(capabilities: NetworkCapabilities?): Boolean {
        // For example, Wi-Fi behind a captive portal has INTERNET but not VALIDATED, so it reports
        // offline.
        return capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
