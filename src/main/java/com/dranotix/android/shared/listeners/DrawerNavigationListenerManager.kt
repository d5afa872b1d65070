/*
 * Keeps a global list of drawer navigation listeners and passes each home-page request on to all
 * of them.
 */
package com.dranotix.android.shared.listeners

import timber.log.Timber

object DrawerNavigationListenerManager {

    private val listenerArrayList = ArrayList<DrawerNavigationListener>(4)

    fun registerListenerForUpdates(listener: DrawerNavigationListener) {
        Timber.i("XXX-DrawerNavigationListenerManager registerListenerForUpdates called")
        // Registering the same listener again has no effect.
        if (!listenerArrayList.contains(listener)) listenerArrayList.add(listener)
    }

    fun openHomePage() {
        // Listeners are called in registration order.
        listenerArrayList.forEach {
            it.openHomePage()
         }
    }
}
