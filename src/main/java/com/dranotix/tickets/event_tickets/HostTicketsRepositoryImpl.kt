/*
 * Fetches an event's tickets from a remote source, then maps them, stores them locally and reads
 * them back to build a TicketsResult. fetchTickets adjusts the response before returning it and
 * also writes the ticket count into the caller's eventInfo. processAndLoadTickets is meant to run
 * on that response: it persists the mapped tickets and builds the result from what the local store
 * returns, not from the response directly.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.eventdetails.toDomain
import com.dranotix.tickets.util.Either

internal class HostTicketsRepositoryImpl(
    private val remoteDataSource: HostTicketsRemoteDataSource,
    private val localDataSource: TicketsLocalDataSource
) : HostTicketsRepository {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        token: String?
    ): Either<String, TmxEventTicketsResponseBody> {
        // Null globalId, globalEventId and token are sent as empty strings, while the device key
        // values are passed through as they are, nulls included; a remote error is passed on
        // unchanged.
        return remoteDataSource
            .fetchTickets(
                globalId.orEmpty(),
                eventInfo.globalEventId ?: "",
                isNfcSupported,
                deviceKeyId,
                deviceKeySignature,
                token.orEmpty()
            )
            .wrap(
                { error -> Either.Error(error) },
                { ticketsResponseBody ->
                    setEncodedOrderIds(eventInfo, ticketsResponseBody)
                    // A null ticket list leaves the event's earlier mTicketCount in place; an
                    // empty list sets it to 0.
                    ticketsResponseBody.tickets?.let { tickets ->
                        eventInfo.mTicketCount = tickets.size
                    }
                    ticketsResponseBody.tickets?.forEach { ticket ->
                        if (ticket.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) {
                            // Each pending transfer is counted as one sent transfer, whatever
                            // count it had before.
                            ticket.mTransferSentCount = 1
                        }
                    }
                    // mTicketCount has already been set from the list as the server returned it.
                    addVoidTicketIfNeeded(ticketsResponseBody, eventInfo)
                    Either.Data(ticketsResponseBody)
                }
            )
    }

    override suspend fun processAndLoadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        orderId: String,
        eventDateTimeDescription: String
    ): Either<String, TicketsResult> {
        val tickets = ticketsResponseBody?.tickets ?: emptyList()
        // Null when the response, its globalPassData or its platform is null; otherwise it is the
        // platform's combinedJwt value, handed to the mapper.
        val shouldUseMasterCardMdesForAndroidPay = ticketsResponseBody?.globalPassData?.platform?.run {
            combinedJwt
        }
        // A response without event details yields a default EventDetails.
        val eventDetails : EventDetails = (ticketsResponseBody?.eventDetails)?.toDomain() ?: EventDetails()

        // The mapper's return value is not used; ticketInfoList is the mutable copy that was
        // handed to it.
        val ticketInfoList = tickets
            .toMutableList()
            .also { mTicketsInfoList ->
                EventTicketMapper().map(
                    mTicketsInfoList,
                    eventInfo,
                    eventDateTimeDescription,
                    shouldUseMasterCardMdesForAndroidPay
                )
            }

        // Nothing is written for an empty list; when the server answered with no tickets the
        // stored copy is not read, otherwise the load below returns whatever was stored earlier
        // for this event and order.
        if (ticketInfoList.isNotEmpty()) {
            // The order id, empty string and key match the loadTickets call below, so that load
            // reads back this write.
            localDataSource.persistTickets(eventInfo, ticketInfoList, orderId, "", "ticketInfoList")
        }
        // A null response body skips this check, so a call made without server data can still
        // return tickets stored earlier.
        if (ticketsResponseBody != null && ticketInfoList.isEmpty()) return Either.Error("")

        val loadedTickets = localDataSource.loadTickets(eventInfo, orderId, "", "ticketInfoList")

        // With nothing stored for this event and order, the result is an error with an empty
        // message.
        if (loadedTickets.isNullOrEmpty()) {
            return Either.Error("")
        }

        val availablePostingTransferTickets = AvailablePostingTransferMapper().getAvailablePostingTransferTickets(
            loadedTickets
        )
        // Counters and the posting and transfer lists all come from the loaded tickets, not from
        // the response.
        val ticketsCounter = computeCounters(loadedTickets)
        return Either.Data(
            TicketsResult(
                loadedTickets,
                availablePostingTransferTickets.postingTickets,
                availablePostingTransferTickets.transferTickets,
                ticketsCounter,
                eventDetails
            )
        )
    }
}
