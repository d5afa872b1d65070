/*
 * Bundles one ticket load's outcome: all tickets, those posted and those transferred, plus
 * counters and event details.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails

internal data class TicketsResult(
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val postingTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val transferTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val eventCounters: EventCounters,
    val eventDetails: EventDetails
)
