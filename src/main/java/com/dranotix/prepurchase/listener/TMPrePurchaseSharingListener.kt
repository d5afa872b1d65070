package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity

/**
 * Gives the text shared with an artist or venue page; a null entity stands for a city page.
 */
interface TMPrePurchaseSharingListener {
    fun getShareTextForArtistOrVenue(abstractEntity: DiscoveryAbstractEntity?): String
}
