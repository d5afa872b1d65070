/*
 * Answers whether the device has an internet-capable network, using the active network's
 * capabilities.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal object NetworkUtils {

    /** True when the active network has internet access. */
    fun isInternetConnected(context: Context): Boolean {
        // Each missing step counts as offline: no service, no active network or no capabilities.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
