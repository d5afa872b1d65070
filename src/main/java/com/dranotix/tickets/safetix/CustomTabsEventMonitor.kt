/*
 * Custom Tabs callback that only writes each navigation event code to the debug log.
 */
package com.dranotix.tickets.safetix

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import com.dranotix.core.utils.logger.TMLog

/** Logs the navigation events of the binding tab. */
class CustomTabsEventMonitor : CustomTabsCallback() {

    /**
     * The code is logged as a raw integer, and nothing else reacts to it.
     */
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        TMLog.d(LOG_TAG, "Custom tab navigation event: $navigationEvent")
    }

    private companion object {
        const val LOG_TAG = "CustomTabsEventMonitor"
    }
}
