/*
 * Fetches an event's ticket details from the network and maps them to ApiTicketDetails. A failed
 * fetch becomes a NetworkException.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.remote

import android.content.Context

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsRemoteDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toData
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails
import com.dranotix.tickets.util.Either

import org.koin.core.annotation.Factory

@Factory
internal class TicketDetailsService(
    val context: Context,
) : TicketDetailsRemoteDataSource {
    @Throws(NetworkException::class)
    override suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        filterForSuperbowlOnly: Boolean
    ): ApiTicketDetails {
        // A new TicketsFetcher is built from eventInfo on each call. Its Either result picks the
        // path: Data is mapped with the superbowl flag, and Error throws.
        return when (val data = TicketsFetcher.Factory().create(eventInfo).fetchTickets(eventInfo, isNfcSupported)) {
            is Either.Data -> { data.d.toData(context, filterForSuperbowlOnly) }
            is Either.Error -> {
                // Status and message come from the last error recorded by HandlerErrorResponse.
                val errorResponse = HandlerErrorResponse.handlerError.peekLastError()
                // If no error was recorded, the status code is null and the message falls back to
                // the Either error value.
                throw NetworkException(errorResponse?.statusCode?.toInt(), errorResponse?.description ?: data.e)
            }
        }
    }
}
