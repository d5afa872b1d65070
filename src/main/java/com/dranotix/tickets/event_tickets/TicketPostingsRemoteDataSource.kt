/*
 * Contract for fetching an event's resale postings remotely, returning an Either of a String or
 * the posting items.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.util.Either

interface TicketPostingsRemoteDataSource {

    suspend fun fetchPostingTickets(eventId: String): Either<String, List<TmxPostingItem>>
}
