/*
 * Returns the sell Intent by building a TransferSellOrderHandlerImpl from the locale's base cookie
 * and the event source, then calling its sell with the injected context and URL use case. Unlike
 * the buttons-module variant, the caller supplies the WebLocaleType, and encodedOrderId must be
 * non-null.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.event_tickets.TransferSellOrderHandlerImpl
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import org.koin.core.annotation.Factory

@Factory
internal class LegacyTransferSellOrderResaleUseCase(
    private val context: Context,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {
    /**
     * A new handler is created on each call, so no handler state survives between invocations.
     */
    operator fun invoke(
        webLocaleType: WebLocaleType,
        eventSource: EventSource,
        eventId: String,
        encodedOrderId: String
    ): Intent =
        TransferSellOrderHandlerImpl(
            cookieUrl = getBaseCookie(webLocaleType),
            eventSource = eventSource
        ).sell(
            context = context,
            eventId = eventId,
            encodedOrderId = encodedOrderId,
            getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
        )
}
