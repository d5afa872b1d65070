/*
 * Stops the handler chain with false for any URL whose path contains "venue" anywhere, such as
 * "/venue/123" or "/venues", and forwards others to the next handler, returning false at the end
 * of the chain.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import java.net.URI

internal class TicketVenueUrlHandler : TicketUrlBaseHandler() {

    private var eventDetails: DiscoveryEvent? = null
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null

    /**
     * Each call replaces both stored values, and either may be null.
     */
    fun setUpData(
        eventDetails: DiscoveryEvent?,
        tmPurchaseNavigationListener: TMPurchaseNavigationListener?
    ) {
        this.eventDetails = eventDetails
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
    }

    override fun shouldHandle(uri: URI): Boolean {
        return if (isVenue(uri)) {
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isVenue(uri: URI?): Boolean {
        uri ?: return false
        // A null path, as for opaque URIs, is not a venue.
        uri.path ?: return false
        return uri.path.contains("venue")
    }
}
