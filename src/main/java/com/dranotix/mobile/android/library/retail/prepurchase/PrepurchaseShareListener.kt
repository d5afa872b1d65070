/*
 * Supplies the share message for the pre-purchase screen. Both candidate strings are resolved from
 * resources once, at construction, and the entity's type picks one of them on each call.
 */
package com.dranotix.mobile.android.library.retail.prepurchase

import android.content.Context
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.mobile.android.library.R
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener

class PrepurchaseShareListener(context: Context) : TMPrePurchaseSharingListener {

    private val artistString =
        context.getResources().getString(R.string.tm_social_network_share_post_message_artist)
    private val venueString =
        context.getResources().getString(R.string.tm_social_network_share_post_message_venue)

    override fun getShareTextForArtistOrVenue(abstractEntity: DiscoveryAbstractEntity?): String {
        // Only a DiscoveryAttraction gets the artist text. A null entity or any other entity type
        // falls to the venue text.
        return when (abstractEntity) {
            is DiscoveryAttraction -> artistString
            else -> venueString
        }
    }
}
