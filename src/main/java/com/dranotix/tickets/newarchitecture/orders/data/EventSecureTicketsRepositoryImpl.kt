/*
 * Adapts the remote event source to the domain EventRepository: each fetch asks the source for an
 * ApiEvent for the given event info and NFC flag, maps it to Event, and returns a BaseResult.
 */
package com.dranotix.tickets.newarchitecture.orders.data

import com.dranotix.core.arch.data.catchingResult
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiEvent
import com.dranotix.tickets.newarchitecture.orders.data.api.EventSecureTicketsRemoteDataSource
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toDomain
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventRepository
import org.koin.core.annotation.Factory

@Factory
internal class EventSecureTicketsRepositoryImpl(private val eventSecureTicketsService: EventSecureTicketsRemoteDataSource) : EventRepository {
    /**
     * isNfcSupported is passed unchanged to the data source; the repository does not read it.
     */
    override suspend fun fetchEvent(eventInfo: TmxEventListModel.EventInfo, isNfcSupported: Boolean): BaseResult<Event, Exception> =
        catchingResult {
            val apiEvent: ApiEvent = eventSecureTicketsService.fetchEvent(eventInfo, isNfcSupported)
            apiEvent.toDomain()
        }
}
