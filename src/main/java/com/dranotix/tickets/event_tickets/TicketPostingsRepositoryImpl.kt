/*
 * Passes each request straight to the remote data source, with no caching or mapping in between.
 */
package com.dranotix.tickets.event_tickets

class TicketPostingsRepositoryImpl(private val remoteDataSource: TicketPostingsRemoteDataSource) : TicketPostingsRepository {
    override suspend fun fetchPostings(eventId: String) = remoteDataSource.fetchPostingTickets(eventId)
}
