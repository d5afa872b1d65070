/*
 * Fetches an event's secure tickets through a TicketsFetcher chosen for that event, caches the raw
 * response locally, and returns it mapped to ApiEvent. An Either error becomes a thrown
 * NetworkException carrying the error message, so callers see failures as exceptions rather than
 * values, and nothing is cached on error.
 */
package com.dranotix.tickets.newarchitecture.orders.network

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiEvent
import com.dranotix.tickets.newarchitecture.orders.data.api.EventSecureTicketsRemoteDataSource
import com.dranotix.tickets.newarchitecture.orders.data.local.EventSecureTicketsLocalDataSource
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toData
import com.dranotix.tickets.util.Either
import org.koin.core.annotation.Factory

@Factory
internal class EventSecureTicketsService(
    private val eventSecureTicketsLocal: EventSecureTicketsLocalDataSource
) : EventSecureTicketsRemoteDataSource {

    override suspend fun fetchEvent(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): ApiEvent {
        // A new fetcher is created from the event info on every call.
        val ticketsFetcher = TicketsFetcher.Factory().create(eventInfo)
        when (val response = ticketsFetcher.fetchTickets(eventInfo, isNfcSupported)) {
            is Either.Data -> {
                // Caching comes before mapping, so the list is stored even if toData throws.
                eventSecureTicketsLocal.storeTicketList(response.d)
                return response.d.toData()
            }
            is Either.Error -> {
                throw NetworkException(message = response.e)
            }
        }
    }
}
