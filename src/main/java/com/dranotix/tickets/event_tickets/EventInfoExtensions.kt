/*
 * Prepares an event's info and its tickets response for display. It fills in missing encoded order
 * ids, puts a ticket built from voided orders at the front, and copies counters onto the event.
 * Each extension also has a top-level twin with its own JVM name, so Java callers can pass both
 * objects as plain arguments.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

fun TmxEventListModel.EventInfo.setEncodedOrderIds(responseBody: TmxEventTicketsResponseBody) {
    // Only orders whose encoded id is null or blank are changed. The first match is used, and if
    // neither voided orders nor tickets match, the field becomes null.
    mHostOrders?.filter { it.mEncodedOrderId.isNullOrBlank() }?.forEach { order ->
        // A blank id from the voided orders falls back to the tickets' id
        val encodedOrderId = responseBody.voidedOrders?.find { voidedOrder ->
            voidedOrder.mOrderId.containsOrderId(order)
        }?.mEncodedOrderId?.takeIf { it.isNotBlank() } ?: responseBody.tickets?.find { ticket ->
            ticket.mOrderId.containsOrderId(order)
        }?.mEncodedOrderId

        order.mEncodedOrderId = encodedOrderId
    }
}

fun TmxEventTicketsResponseBody.addVoidTicketIfNeeded(eventInfo: TmxEventListModel.EventInfo) {
    // The elvis return leaves everything unchanged when voidedOrders is null or empty.
    val voidTicket = VoidTicketMapper().map(
        voidedOrders = voidedOrders?.takeIf { it.isNotEmpty() } ?: return,
        eventInfo = eventInfo
    )
    val currentTickets = tickets
    if (currentTickets != null) {
        // Index 0 places the void ticket before all existing tickets.
        currentTickets.add(0, voidTicket)
    } else {
        tickets = mutableListOf(voidTicket)
    }
}

fun TmxEventListModel.EventInfo.applyCounters(counters: EventCounters) {
    mTicketCount = counters.ticketCount
    mResaleCount = counters.resaleCount
    mResaleSoldCount = counters.resaleSoldCount
    mTransferCount = counters.transferCount
    mTransferSentCount = counters.transferSentCount
    mTransferCompleteCount = counters.transferCompleteCount
}

@JvmName("setEncodedOrderIdsOf")
fun setEncodedOrderIds(eventInfo: TmxEventListModel.EventInfo, responseBody: TmxEventTicketsResponseBody) =
    eventInfo.setEncodedOrderIds(responseBody)

@JvmName("addVoidTicketIfNeededOf")
fun addVoidTicketIfNeeded(responseBody: TmxEventTicketsResponseBody, eventInfo: TmxEventListModel.EventInfo) =
    responseBody.addVoidTicketIfNeeded(eventInfo)

@JvmName("applyCountersOf")
fun applyCounters(eventInfo: TmxEventListModel.EventInfo, counters: EventCounters) =
    eventInfo.applyCounters(counters)

/**
 * A null receiver matches only a host order whose current or legacy id is also null.
 */
private fun String?.containsOrderId(hostOrder: TmxEventListResponseBody.HostOrder): Boolean {
    return this == hostOrder.mOrderId || this == hostOrder.mLegacyOrderId
}
