/*
 * Forwards purchase-flow navigation callbacks to the host. Closing the purchase runs the supplied
 * closeScreen lambda, and a successful login asks TMAuthenticationManager to recheck sign-in
 * state.
 */
package com.dranotix.mobile.android.library.retail.purchase

import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import timber.log.Timber

class NavigationListener(private val closeScreen: () -> Unit) : TMPurchaseNavigationListener {

    override fun errorOnEventDetailsPage(error: Exception) {
        // The error is only logged; the screen is not closed.
        Timber.i("TMPurchaseNavigationListener.errorOnEventDetailsPage")
    }

    override fun onPurchaseClosed() {
        Timber.i("XXX-TMPurchaseNavigationListener.onPurchaseClosed")
        closeScreen.invoke()
    }

    override fun onLoginSuccess(accessToken: String) {
        Timber.i("TMPurchaseNavigationListener.onLoginSuccess")
        // The access token parameter is not used; sign-in state is rechecked through the manager
        // instead.
        TMAuthenticationManager.getInstance().checkIfShouldBeSignedIn()
    }
}
