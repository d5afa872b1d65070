package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * The tickets whose vouchers the pager shows.
 */
class TmxVoucherModel(var tickets: List<EventTicket>) {

    /** The added values of all tickets, in ticket order. */
    val vouchers: List<EventTicket.AddedValue>
        get() = tickets.flatMap { it.addedValues.orEmpty() }
}
