package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.EventCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache
import org.koin.core.annotation.Single

/**
 * The event of the assign flow and its tickets with their current status; the event keeps the
 * tickets as they were loaded, so that clearAndLoadDefault can go back to them.
 */
@Single
class TicketsSource {
    private var event: EventCache? = null
    private var tickets: List<TicketCache> = emptyList()

    fun saveEvent(event: EventCache) {
        this.event = event
        tickets = event.tickets
    }

    /** Throws when no event was saved. */
    fun getEvent(): EventCache = event!!

    fun getTickets(): List<TicketCache> = tickets

    /** Sets the status of the ticket with the same id. */
    fun update(ticket: TicketCache, status: TicketCache.Status) {
        tickets = tickets.map { if (it.id == ticket.id) it.copy(status = status) else it }
    }

    /** Drops the changes and loads the tickets of the saved event again. */
    fun clearAndLoadDefault() {
        tickets = event?.tickets.orEmpty()
    }
}
