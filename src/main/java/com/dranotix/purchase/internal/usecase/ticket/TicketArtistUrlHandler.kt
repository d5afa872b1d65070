/*
 * Ends the URL handler chain with false for any URI whose path contains "artist", and passes all
 * others to the next handler, which gives false when there is none.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener

import java.net.URI

class TicketArtistUrlHandler : TicketUrlBaseHandler() {
    private var eventDetails: DiscoveryEvent? = null
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    fun setUpData(eventDetails: DiscoveryEvent?, tmPurchaseNavigationListener: TMPurchaseNavigationListener?) {
        this.eventDetails = eventDetails
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
    }

    override fun shouldHandle(uri: URI): Boolean {
        return if (isArtist(uri)) {
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isArtist(uri: URI?): Boolean {
        // This is a substring match, so "/artists/12" also counts; a missing path counts as not an
        // artist.
        return uri?.path?.contains("artist") == true
    }
}
