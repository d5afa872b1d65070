/*
 * Keeps the most recently stored event and its tickets in memory as a single Koin-provided
 * instance. One lock guards every read and write. storeEventData swaps all three fields in one
 * hold of the lock, so a reader sees either the old set or the new one, never a mix.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import org.koin.core.annotation.Single

@Single
internal class EventsRepositoryImpl : EventsRepository {
    private var _eventInfo: TmxEventListModel.EventInfo? = null
    private var _transferableTickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList()
    private var _allTickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList()
    private val lock = Any()

    override fun storeEventData(
        eventInfo: TmxEventListModel.EventInfo,
        transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        allTickets: List<TmxEventTicketsResponseBody.EventTicket>
    ) = synchronized(lock) {
        _eventInfo = eventInfo
        _transferableTickets = transferableTickets
        _allTickets = allTickets
    }

    override fun getEventInfo(): TmxEventListModel.EventInfo? = synchronized(lock) { _eventInfo }

    override fun getTransferableTickets(): List<TmxEventTicketsResponseBody.EventTicket> = synchronized(lock) { _transferableTickets }

    override fun getAllTickets(): List<TmxEventTicketsResponseBody.EventTicket> = synchronized(lock) { _allTickets }

    /**
     * Out-of-range positions, negative ones included, give null. With three tickets, position 3
     * returns null.
     */
    override fun getTicketAt(position: Int): TmxEventTicketsResponseBody.EventTicket? = synchronized(lock) {
        _allTickets.getOrNull(position)
    }

    /**
     * Event info and transferable tickets are left as they were, so they may no longer match the
     * new full list.
     */
    override fun updateAllTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>) = synchronized(lock) {
        _allTickets = tickets
    }

    /**
     * Returns the fields to the same empty state they start with.
     */
    override fun clear() = synchronized(lock) {
        _eventInfo = null
        _transferableTickets = emptyList()
        _allTickets = emptyList()
    }
}
