package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.TmxConstants

/**
 * The tickets of the ticket access screen, the titles of its tabs and the ticket on screen. With
 * [filterForSuperbowlOnly] only the tickets delivered for the Super Bowl are shown.
 */
class TmxTicketAccessModel(
    val tabTitles: List<String>,
    tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    var ticketPosition: Int,
    private val filterForSuperbowlOnly: Boolean
) {
    var tickets: List<TmxEventTicketsResponseBody.EventTicket> = filter(tickets)
        set(value) {
            field = filter(value)
        }

    val currentTicket: TmxEventTicketsResponseBody.EventTicket?
        get() = tickets.getOrNull(ticketPosition)

    /** True when any ticket carries added value (a voucher). */
    val hasAddedValue: Boolean
        get() = tickets.any { !it.addedValue.isNullOrEmpty() }

    private fun filter(tickets: List<TmxEventTicketsResponseBody.EventTicket>) =
        if (filterForSuperbowlOnly) {
            tickets.filter {
                TmxConstants.Tickets.TICKET_DELIVERY_TYPE_SUPERBOWL.equals(it.mDeliveryServiceType, true) ||
                    "SUPERBOWL".equals(it.mDeliveryServiceType, true)
            }
        } else {
            tickets
        }
}
