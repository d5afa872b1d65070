@file:JvmName("TmxNetworkUtilKt")

package com.dranotix.tickets.network

import android.content.Context
import android.widget.Toast

import com.dranotix.tickets.R

/**
 * Executes a network-dependent action while ensuring the user is online.
 *
 * If the user is offline, this function either invokes the [onOffline] callback (if provided)
 * or displays a default "No internet connection" Toast message.
 *
 * @param onOffline Optional callback to be executed when the user is offline.
 * If not provided, a default Toast will be shown.
 * @param action The network-dependent action to execute if online.
 */
fun Context.executeIfOnline(onOffline: (() -> Unit)? = null, action: () -> Unit) {
    // Connectivity is checked once, before the action runs synchronously on the caller's thread.
    if (!TmxNetworkUtil.isDeviceConnected()) {
        // A supplied onOffline replaces the Toast entirely.
        if (onOffline != null) {
            onOffline()
        } else {
            Toast.makeText(
                this,
                R.string.tickets_error_no_connection,
                Toast.LENGTH_LONG
            ).show()
        }
    } else {
        action()
    }
}
