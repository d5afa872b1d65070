package com.dranotix.tickets.safetix

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import java.lang.ref.WeakReference

/**
 * The connection to the browser's Custom Tabs service; passes it on to [callback], held weakly so
 * that the connection does not keep its owner alive.
 */
class CustomTabsService(callback: CustomTabsConnectionCallback) : CustomTabsServiceConnection() {

    private val callback = WeakReference(callback)

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        callback.get()?.onConnect(client)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        callback.get()?.onDisconnect()
    }
}
