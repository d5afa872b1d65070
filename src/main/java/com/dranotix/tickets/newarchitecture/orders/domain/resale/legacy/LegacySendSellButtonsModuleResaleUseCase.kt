/*
 * Builds the Intent that starts the sell flow for an order and picks the route from the event
 * source. ARCHTICS events go through TransferSellNAMHandler, which is configured with NAM page
 * settings made from the context and the source. Every other listed source gets a sell URL from
 * GetBaseUserOrderURLUseCase, and that URL opens in a web view with a cookie whose domain follows
 * the configured locale. The when yields the result and has no else branch, so a new EventSource
 * value needs its own branch here.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TransferSellNAMHandler
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.EventSource.ARCHTICS
import com.dranotix.tickets.eventlist.EventSource.HOST
import com.dranotix.tickets.eventlist.EventSource.MICROFLEX
import com.dranotix.tickets.eventlist.EventSource.SPORTXR
import com.dranotix.tickets.eventlist.EventSource.THIRD_PARTY
import com.dranotix.tickets.eventlist.EventSource.THIRD_PARTY_AGENT
import com.dranotix.tickets.eventlist.EventSource.THIRD_PARTY_PRIMARY
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getWebLocale
import org.koin.core.annotation.Factory

@Factory
internal class LegacySendSellButtonsModuleResaleUseCase(
    private val context: Context,
    private val configManager: ConfigManager,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {
    /**
     * The caller passes every identifier, but each branch reads only some of them. ARCHTICS uses
     * only eventId, and the web branch uses all four.
     */
    operator fun invoke(
        eventId: String,
        orderId: String,
        encodedOrderId: String?,
        uniqueId: String?,
        eventSource: EventSource
    ): Intent {
        // This is computed before branching, although only the web branch uses it for the cookie
        // domain.
        val webLocaleType = getWebLocale(configManager.locale)
        return when (eventSource) {
            ARCHTICS -> {
                TransferSellNAMHandler(
                    namWebPageSettings =
                    NAMWebPageSettings(
                        context = context,
                        eventSource = eventSource
                    )
                ).sell(eventId = eventId)
            }

            MICROFLEX,
            HOST,
            SPORTXR,
            THIRD_PARTY,
            THIRD_PARTY_AGENT,
            THIRD_PARTY_PRIMARY -> {
                // MICROFLEX orders are addressed on the web by uniqueId, and all other web sources
                // by eventId.
                val webId = if (eventSource == MICROFLEX) {
                    uniqueId
                } else {
                    eventId
                }

                // Null ids become empty strings rather than failing. For example, a MICROFLEX call
                // with uniqueId = null builds the SELL URL with "" as its web id.
                val userOrderURL = getBaseUserOrderURLUseCase.invoke(
                    encodedOrderId ?: "",
                    webId ?: "",
                    UserOrderActionPath.SELL
                )
                // The original eventId is passed here, not webId, even for MICROFLEX. Only the URL
                // carries the uniqueId.
                TransferSellOrdersWebView.openWebWithCookie(
                    context = context,
                    tmxDomain = getBaseCookie(webLocaleType),
                    targetUrl = userOrderURL,
                    cookieName = "SOTC",
                    eventId = eventId,
                    eventSource = eventSource
                )
            }
        }
    }
}
