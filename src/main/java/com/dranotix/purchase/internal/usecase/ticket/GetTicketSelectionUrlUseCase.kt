/*
 * Builds the ticket selection URL for a purchase, choosing the builder by the website
 * configuration's host type rather than by the market domain argument.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl

class GetTicketSelectionUrlUseCase(
    private val ccpUrl: CCPUrl,
    private val iccpUrl: ICCPUrl
) {
    fun getUrl(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        hostID: String?,
        interceptedPath: String? = null
    ): String {
        // Only the US and CA host types go to the CCP builder, and every other host type falls to
        // the ICCP builder. Both builders receive the same five arguments, with hostID and
        // interceptedPath passed by position. The built value is then turned into a String.
        return when (tmPurchaseWebsiteConfiguration.hostType) {
            TMMarketDomain.US, TMMarketDomain.CA -> {
                ccpUrl.build(
                    tmMarketDomain = tmMarketDomain,
                    tmPurchase = tmPurchase,
                    tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration,
                    hostID,
                    interceptedPath
                ).toString()
            }

            else -> {
                iccpUrl.build(
                    tmMarketDomain = tmMarketDomain,
                    tmPurchase = tmPurchase,
                    tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration,
                    hostID,
                    interceptedPath
                ).toString()
            }
        }
    }
}
