/*
 * Lets DeeplinkBaseActivity ask a subclass to open its target screen.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

interface DeeplinkNavigationProvider {
    fun navigateToDestination()
}
