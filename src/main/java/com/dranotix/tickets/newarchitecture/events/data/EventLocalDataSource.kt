/*
 * Declares the local event store: a Flow of stored events, plus suspending calls to write them,
 * update one event's ticket counts and clear them all.
 */
package com.dranotix.tickets.newarchitecture.events.data

import kotlinx.coroutines.flow.Flow

/**
 * Local store of events.
 */
interface EventLocalDataSource {
    fun observe(): Flow<List<DbEvent>>
    suspend fun write(events: List<DbEvent>)
    suspend fun updateTicketCounts(idPrimary: String, counts: DbEvent.TicketCounts)
    suspend fun clear()
}
