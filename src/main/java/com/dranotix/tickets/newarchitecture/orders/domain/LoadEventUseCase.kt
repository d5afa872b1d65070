/*
 * Fetches a single event through the repository and returns its BaseResult unchanged, so the
 * caller handles success and failure.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import org.koin.core.annotation.Factory

@Factory
internal class LoadEventUseCase(
    private val eventRepository: EventRepository,
) {

    suspend operator fun invoke(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
    ): BaseResult<Event, out Exception> =
        eventRepository.fetchEvent(eventInfo, isNfcSupported)
}
