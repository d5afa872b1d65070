package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

/**
 * The event the tickets pager shows, the tickets loaded for it, and those that may be transferred.
 */
@Factory
class TmxTicketsPagerModel(
    @InjectedParam val eventInfo: TmxEventListModel.EventInfo,
    @InjectedParam val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
) {
    /** Every ticket of the event, as last loaded. */
    var allTickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList()
}
