/*
 * Supplies the purchase sharing listener with share text, returning the same fixed string for
 * every event whatever its details.
 */
package com.dranotix.mobile.android.library.retail.purchase

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseSharingListener

class ShareListener : TMPurchaseSharingListener {

    override fun getShareTextForEvent(event: DiscoveryEvent): String {
        return "Share the event!"
    }
}
