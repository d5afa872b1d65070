package com.dranotix.tickets.newarchitecture.events.domain

import com.dranotix.core.arch.domain.result.BaseResult
import kotlinx.coroutines.flow.Flow

/**
 * Repository of all [Event] entities.
 */
interface EventRepository {
    /**
     * Request an update of the event list.
     */
    suspend fun refresh(): BaseResult<Unit, EventError>

    /**
     * Observe single event identified by [id].
     */
    fun observeEvent(id: Event.Id): Flow<Event>

    /**
     * Observe all events.
     */
    fun observeEvents(): Flow<List<Event>>

    /**
     * Update ticket counts for an event.
     */
    suspend fun updateTicketCounts(id: Event.Id, counts: Event.TicketCounts)

    /**
     * Invalidate all event data stored in the repository.
     */
    suspend fun invalidate()
}
