package com.dranotix.tickets

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Watches the host app's process: when the app comes back to the foreground, the next load of the
 * member's events asks the server for fresh data instead of its cache.
 */
internal class AppObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        TicketsSDKSingleton.invalidateServerCache()
    }
}
