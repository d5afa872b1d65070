/*
 * Holds one event's info and its two ticket lists. storeEventData fills them, the getters read
 * them back, updateAllTickets replaces only the full list, and clear empties everything.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

interface EventsRepository {
    fun getEventInfo(): TmxEventListModel.EventInfo?
    fun getTransferableTickets(): List<TmxEventTicketsResponseBody.EventTicket>
    fun getAllTickets(): List<TmxEventTicketsResponseBody.EventTicket>
    fun getTicketAt(position: Int): TmxEventTicketsResponseBody.EventTicket?
    fun storeEventData(
        eventInfo: TmxEventListModel.EventInfo,
        transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        allTickets: List<TmxEventTicketsResponseBody.EventTicket>
    )
    fun updateAllTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>)
    fun clear()
}
