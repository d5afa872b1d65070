package com.dranotix.purchase.internal.usecase.ticket.url

import android.net.Uri
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration

/**
 * The ticket selection page of the North American sites (US, CA), flagged as shown in the app.
 */
class CCPUrl {
    fun build(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        hostID: String?,
        interceptedPath: String? = null
    ): Uri = ticketSelectionUri(tmMarketDomain, tmPurchase, tmPurchaseWebsiteConfiguration, hostID, interceptedPath)
        .appendQueryParameter("f_appview", "true")
        .build()
}
