package com.dranotix.tickets.newarchitecture.orders.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiEvent
import com.dranotix.tickets.newarchitecture.orders.data.api.EventSecureTicketsRemoteDataSource
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toDomain
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventRepository
import org.koin.core.annotation.Factory
import kotlin.coroutines.cancellation.CancellationException

@Factory
internal class EventSecureTicketsRepositoryImpl(private val eventSecureTicketsService: EventSecureTicketsRemoteDataSource) : EventRepository {
    override suspend fun fetchEvent(eventInfo: TmxEventListModel.EventInfo, isNfcSupported: Boolean): BaseResult<Event, Exception> =
        try {
            val apiEvent: ApiEvent = eventSecureTicketsService.fetchEvent(eventInfo, isNfcSupported)
            val event: Event = apiEvent.toDomain()
            BaseResult.Success(event)
        } catch (e: NetworkException) {
            BaseResult.NetworkError(e.status, e.message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BaseResult.GenericError(e.message, e)
        }
}
