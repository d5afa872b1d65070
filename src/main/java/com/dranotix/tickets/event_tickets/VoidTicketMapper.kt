package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * Folds the voided orders of an event into one ticket that stands for all of them, so the list
 * can show the orders as voided.
 */
internal class VoidTicketMapper {
    fun map(
        voidedOrders: List<TmxEventTicketsResponseBody.VoidedOrder>,
        eventInfo: TmxEventListModel.EventInfo,
    ): TmxEventTicketsResponseBody.EventTicket {
        val orderIds = voidedOrders.mapNotNull { it.mOrderId }
        return TmxEventTicketsResponseBody.EventTicket(
            mTicketId = VOID_TICKET_ID + eventInfo.mEventId.orEmpty(),
            mEventId = eventInfo.mEventId,
            mOrderId = orderIds.joinToString(","),
            mEncodedOrderId = voidedOrders.firstNotNullOfOrNull { it.mEncodedOrderId },
            mDisplayOrderId = voidedOrders.mapNotNull { it.mDisplayOrderId ?: it.mOrderId }.joinToString("\n"),
            source = eventInfo.mSource,
            isVoidedOrder = true,
        )
    }

    companion object {
        const val VOID_TICKET_ID = "voided_orders_"
    }
}
