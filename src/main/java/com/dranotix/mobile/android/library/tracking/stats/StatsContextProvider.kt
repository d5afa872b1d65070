package com.dranotix.mobile.android.library.tracking.stats

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.dranotix.foundation.stats.StatsContext

/**
 * Builds the environment snapshot sent with each WebView stats report: the current session id
 * (asked anew each time), the app version, the Android version and the kind of network in use.
 */
internal class StatsContextProvider(
    context: Context,
    private val appVersion: String,
    private val sessionIdProvider: () -> String?,
) {

    private val appContext = context.applicationContext

    fun current(): StatsContext = StatsContext(
        sessionId = sessionIdProvider(),
        appVersion = appVersion,
        osVersion = Build.VERSION.RELEASE ?: "",
        networkType = networkType(),
    )

    private fun networkType(): String {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return NETWORK_UNKNOWN
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return NETWORK_NONE
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> NETWORK_UNKNOWN
        }
    }

    private companion object {
        const val NETWORK_NONE = "none"
        const val NETWORK_UNKNOWN = "unknown"
    }
}
