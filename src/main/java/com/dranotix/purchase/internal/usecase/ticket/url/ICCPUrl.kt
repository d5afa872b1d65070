/*
 * Builds the international ticket selection URI. It takes the shared event page builder, finishes
 * it and turns it into a string, passes that string through the app-flag resolver, and parses the
 * result back into a Uri.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

import android.net.Uri
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMAppFlagResolver
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration

/**
 * The ticket selection page of the international sites, flagged for the global app view.
 */
class ICCPUrl {
    /**
     * The resolver works on a whole URL string, so the builder must be built and stringified
     * before resolving. Unlike CCPUrl, no f_appview parameter is appended here.
     */
    fun build(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        hostID: String?,
        interceptedPath: String? = null
    ): Uri = Uri.parse(
        TMAppFlagResolver.resolveUrl(
            ticketSelectionUri(tmMarketDomain, tmPurchase, tmPurchaseWebsiteConfiguration, hostID, interceptedPath)
                .build().toString()
        )
    )
}
