package com.dranotix.purchase.listener

/**
 * Interface containing purchase page navigation callback methods
 *
 */
interface TMPurchaseNavigationListener {

    /*
     * Invoked when the purchase page is closed
     */
    fun onPurchaseClosed()

    /**
     * This method is invoked when something goes wrong on Event Details Page.
     * @param error Exception: Exception thrown
     */
    fun errorOnEventDetailsPage(error: Exception)

    /**
     * This method is invoked after user log in successful on webview
     * @param accessToken the access token
     */
    fun onLoginSuccess(accessToken: String) {
        // Callback for the client when the user performed login success
    }
}
