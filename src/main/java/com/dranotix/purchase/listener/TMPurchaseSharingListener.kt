package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent

/**
 * Gives the text that the share menu item sends for an event.
 */
interface TMPurchaseSharingListener {
    fun getShareTextForEvent(event: DiscoveryEvent): String
}
