package com.dranotix.tickets.network

import android.content.Context

import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.presencesdk.entry.HTTP.TLSSocketFactory
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

/**
 * Utility for simplifying network requests
 */
internal object TmxNetworkUtil {

    /**
     * Check if the device is connected to the Internet
     * @return boolean
     */
    fun isDeviceConnected(): Boolean {
        // Resolved from Koin on every call rather than cached.
        val networkConnectivityManager: NetworkConnectivityManager =
            TicketsSdkKoinContext.koin.get()
        return networkConnectivityManager.isNetworkAvailable()
    }

    /**
     * Initialize an instance of a RequestQueue on demand
     * @param context
     * @return the requestQueue of context.applicationContext
     */
    fun initializeRequestQueue(context: Context): RequestQueue {
        return try {
            // applicationContext keeps the queue from holding an Activity. If building
            // TLSSocketFactory throws either security exception, the queue falls back to Volley's
            // default network stack.
            Volley.newRequestQueue(context.applicationContext, HurlStack(null,
                TLSSocketFactory()))
        } catch (e: NoSuchAlgorithmException) {
            Volley.newRequestQueue(context.applicationContext)
        } catch (e: KeyManagementException) {
            Volley.newRequestQueue(context.applicationContext)
        }
    }
}
