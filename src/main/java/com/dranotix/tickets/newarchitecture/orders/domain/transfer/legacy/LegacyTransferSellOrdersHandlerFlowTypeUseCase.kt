/*
 * Always yields a web transfer flow by wrapping the Intent returned from
 * TransferSellOrderHandlerImpl. The handler is built from the locale's base cookie and the event
 * source, then given eventId, encodedOrderId and the order-URL use case.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy

import android.content.Context
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.event_tickets.TransferSellOrderHandlerImpl
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import org.koin.core.annotation.Factory

@Factory
class LegacyTransferSellOrdersHandlerFlowTypeUseCase(
    private val context: Context,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase,
) {

    operator fun invoke(
        webLocaleType: WebLocaleType,
        eventSource: EventSource,
        eventId: String,
        uniqueId: String,
        encodedOrderId: String,
    ): TransferFlowType {
        // No config flag or event source is checked here, so callers always get Web.
        return TransferFlowType.Web(
            TransferSellOrderHandlerImpl(
                webLocaleType.getBaseCookie(),
                eventSource
            ).transfer(context, eventId, encodedOrderId, getBaseUserOrderURLUseCase)
        )
    }
}
