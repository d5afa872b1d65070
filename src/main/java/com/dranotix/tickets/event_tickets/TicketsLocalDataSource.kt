/*
 * Declares suspend operations that save and load an event's ticket list, keyed by the event,
 * order, member and ticket type, and reporting success or returning a possibly null list.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

interface TicketsLocalDataSource {
    suspend fun persistTickets(eventInfo: TmxEventListModel.EventInfo, tickets: List<TmxEventTicketsResponseBody.EventTicket>, orderId: String, memberId: String, ticketType: String): Boolean
    suspend fun loadTickets(eventInfo: TmxEventListModel.EventInfo, orderId: String, memberId: String, ticketType: String): List<TmxEventTicketsResponseBody.EventTicket>?
}
