/*
 * Filters events for display: events from every source are kept, except Host events, which are
 * kept only for the default account.
 */
package com.dranotix.tickets.newarchitecture.events.domain.usecase

import com.dranotix.tickets.newarchitecture.events.domain.Event
import com.dranotix.tickets.newarchitecture.events.domain.EventSource
import org.koin.core.annotation.Factory

@Factory
class FilterEventsForUserUseCase {
    operator fun invoke(events: List<Event>, isDefaultAccount: Boolean): List<Event> =
        events.filter {
            // There is no else branch, so a new EventSource case breaks compilation until it is
            // sorted into one branch.
            when (it.source) {
                EventSource.Archtics,
                EventSource.Microflex,
                EventSource.SportXR,
                is EventSource.ThirdParty,
                EventSource.Unknown,
                -> true

                EventSource.Host -> isDefaultAccount
            }
        }
}
