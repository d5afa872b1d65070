/*
 * Turns connectivity broadcasts into calls of onDisconnected or onConnected, which subclasses
 * implement.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Receives the connectivity broadcasts and tells whether the device lost or regained its
 * connection.
 */
abstract class ConnectionChangeListener : BroadcastReceiver() {

    abstract fun onDisconnected()

    abstract fun onConnected()

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        // A broadcast without the no-connectivity extra reads as false and counts as connected.
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            onDisconnected()
        } else {
            onConnected()
        }
    }
}
