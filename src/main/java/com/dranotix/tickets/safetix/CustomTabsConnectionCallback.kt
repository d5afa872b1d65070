package com.dranotix.tickets.safetix

import androidx.browser.customtabs.CustomTabsClient

/** Told when the Custom Tabs service connects or goes away. */
interface CustomTabsConnectionCallback {
    fun onConnect(client: CustomTabsClient)
    fun onDisconnect()
}
