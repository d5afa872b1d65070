/*
 * Builds Intents that open TransferSellOrdersWebView with a cookie for the transfer, sell and
 * order-view pages. Each method first resolves a page URL, then passes it to openWebWithCookie
 * along with the cookie URL, the fixed SOTC parameter, the event id and the event source. Only the
 * URL differs between the three methods.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.eventlist.EventSource

/**
 * The suppression covers the upper-case private property name below.
 */
@Suppress("PrivatePropertyName")
class TransferSellOrderHandlerImpl(
    private val cookieUrl: String,
    private val eventSource: EventSource,
) : TransferSellOrderHandler {
    /**
     * All three methods pass this same value.
     */
    private val RESTRICT_TRANSFER_SELL_PARAM = "SOTC"

    override fun transfer(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
    ): Intent {
        // The use case takes the encoded order id first, then the event id, then the action path.
        return TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookieUrl,
            getBaseUserOrderURLUseCase(encodedOrderId, eventId, UserOrderActionPath.TRANSFER),
            RESTRICT_TRANSFER_SELL_PARAM,
            eventId,
            eventSource
        )
    }

    override fun sell(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
    ): Intent {
        return TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookieUrl,
            getBaseUserOrderURLUseCase(encodedOrderId, eventId, UserOrderActionPath.SELL),
            RESTRICT_TRANSFER_SELL_PARAM,
            eventId,
            eventSource
        )
    }

    override fun order(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        mfxUrl: String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
    ): Intent {
        // For MICROFLEX events the caller's mfxUrl is used as given and the use case is not
        // called; for any other source the view URL is built from the order and event ids.
        return TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookieUrl,
            if(eventSource == EventSource.MICROFLEX) mfxUrl else getBaseUserOrderURLUseCase(encodedOrderId, eventId, UserOrderActionPath.VIEW),
            RESTRICT_TRANSFER_SELL_PARAM,
            eventId,
            eventSource
        )
    }

}
