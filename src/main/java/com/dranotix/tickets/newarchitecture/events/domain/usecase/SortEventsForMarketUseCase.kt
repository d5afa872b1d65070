package com.dranotix.tickets.newarchitecture.events.domain.usecase

import com.dranotix.tickets.newarchitecture.events.domain.Event
import org.koin.core.annotation.Factory

@Factory
internal class SortEventsForMarketUseCase {
    /**
     * sortedBy is stable and false sorts before true, so events keep their order within each
     * group.
     */
    operator fun invoke(events: List<Event>, isUk: Boolean): List<Event> = when (isUk) {
        // For the UK market, POSTPONED events are moved to the end of the list.
        true -> events.sortedBy { it.status == Event.Status.POSTPONED }
        false -> events
    }
}
