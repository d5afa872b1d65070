/*
 * Contract that supplies an event's resale postings as an Either of a String or the posting items.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.util.Either

interface TicketPostingsRepository {

    suspend fun fetchPostings(
        eventId: String,
    ): Either<String, List<TmxPostingItem>>
}
