/*
 * Finds the next home game for an event. It fetches the event's details, takes the first
 * attraction id and first venue id, and searches events at that attraction and venue sorted by
 * date ascending, with TBA, TBD and test events excluded. It returns the first result that is not
 * the given event and starts after now. A null from either repository call, or no match, yields
 * null.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.retriever

import com.dranotix.tickets.event_tickets.modules.next_home_game.model.NextHomeGame
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date.NextHomeDateManager
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image.NextHomeImageManager
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository

internal class NextHomeGameRetriever(
    private val repository: DiscoveryEventRepository,
    private val dateManager: NextHomeDateManager,
    private val imageManager: NextHomeImageManager
) {
    suspend operator fun invoke(eventId: String): NextHomeGame? {
        val eventDetails = repository.getEventDetails(eventId) ?: return null

        // A missing attraction or venue becomes an empty string, which is still sent as a search
        // parameter.
        val attractionId = eventDetails.attractions.firstOrNull()?.id.orEmpty()
        val venueId = eventDetails.venues.firstOrNull()?.id.orEmpty()
        val hashMapOfParams = hashMapOf(
            "attractionId" to attractionId,
            "venueId" to venueId,
            "sort" to "date,asc",
            "includeTBA" to "no",
            "includeTBD" to "no",
            "includeTest" to "no"
        )

        val eventSearchResults = repository.searchEvents(hashMapOfParams) ?: return null

        // The date-ascending sort means the first match is the earliest upcoming game.
        val next = eventSearchResults.events.firstOrNull { it.id != eventId && dateManager.isDatetimeAfterCurrentDate(it.startDateTime) }
            ?: return null
        return NextHomeGame(
            attractionId = attractionId,
            title = next.title,
            image = imageManager.getEventImage(next).url
        )
    }
}
