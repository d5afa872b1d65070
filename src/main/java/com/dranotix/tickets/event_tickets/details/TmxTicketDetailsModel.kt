package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * The ticket whose details are listed and the number of columns to list them in.
 */
class TmxTicketDetailsModel(
    val ticket: TmxEventTicketsResponseBody.EventTicket,
    val columnCount: Int,
)
