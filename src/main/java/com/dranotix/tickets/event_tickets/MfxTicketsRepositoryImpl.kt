/*
 * Loads an event's tickets from the server, adjusts both the response and the caller's EventInfo,
 * then saves the tickets locally and reads them back to build the result. fetchTickets changes the
 * response's ticket objects and the shared eventInfo in place. processAndLoadTickets takes that
 * response (or null), saves its tickets, reloads the stored list, splits it into posting and
 * transfer tickets and writes the recomputed counters back onto eventInfo. Saving and loading use
 * the same order id, empty string and "ticketInfoList" arguments, so changing one call without the
 * other would stop saved tickets being found.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.eventdetails.toDomain
import com.dranotix.tickets.util.Either

internal class MfxTicketsRepositoryImpl(
    private val remoteDataSource: MfxTicketsFetcherRemoteDataSource,
    private val localDataSource: TicketsLocalDataSource,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
) : MfxTicketsRepository {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean
    ): Either<String, TmxEventTicketsResponseBody> {
        // A missing event id is sent as an empty string rather than failing here.
        val result = remoteDataSource.fetchTickets(
            globalId,
            eventInfo.mEventId ?: "",
            isNfcSupported
        )

        // Remote errors pass through as they are; only a successful response is changed before it
        // is returned.
        return result.wrap(
            onError = { Either.Error(it) },
            onSuccess = { response ->
                setEncodedOrderIds(eventInfo, response)

                // Update ticket count
                val ticketCount = response.tickets?.size
                if (ticketCount != null) {
                    // A null ticket list leaves the previous count untouched, while an empty list
                    // sets it to 0.
                    eventInfo.mTicketCount = ticketCount
                }

                // Mark PENDING tickets as sent
                response.tickets?.forEach { ticket ->
                    if (ticket.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) {
                        // Each PENDING ticket gets a sent count of 1, whatever value it had
                        // before.
                        ticket.mTransferSentCount = 1
                    }
                }

                addVoidTicketIfNeeded(response, eventInfo)
                Either.Data(response)
            }
        )
    }

    override suspend fun processAndLoadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        orderId: String?,
        eventDateTimeDescription: String?,
    ): Either<String, TicketsResult> {
        // A null body or null ticket list is treated as no tickets: nothing is saved; tickets
        // saved earlier are still loaded when there is no body, not when the server answered.
        val tickets = ticketsResponseBody?.tickets ?: emptyList()
        val globalPassData = ticketsResponseBody?.globalPassData
        val jwtDisplayToken = globalPassData?.platform?.combinedJwt
        // A missing eventDetails block gives a default EventDetails, so the result always carries
        // one.
        val eventDetails = ticketsResponseBody?.eventDetails?.let { it.toDomain() }
            ?: EventDetails()

        val mutableTickets = tickets.toMutableList()
        // The mapper fills the tickets in place through a mutable copy; saving uses the original
        // list, and the posting/transfer split below the saved tickets.
        eventTicketMapper.map(mutableTickets, eventInfo, eventDateTimeDescription.orEmpty(), jwtDisplayToken)

        if (tickets.isNotEmpty()) {
            localDataSource.persistTickets(
                eventInfo,
                tickets.map { it.copy(mCombinedJwt = jwtDisplayToken) },
                orderId.orEmpty(),
                "",
                "ticketInfoList"
            )
        }
        if (ticketsResponseBody != null && tickets.isEmpty()) return Either.Error("")

        val savedTickets = localDataSource.loadTickets(
            eventInfo,
            orderId.orEmpty(),
            "",
            "ticketInfoList"
        )

        // A null or empty stored list ends in Error(""), as does a body whose ticket list was
        // empty (checked above).
        if (savedTickets != null && savedTickets.isNotEmpty()) {
            val postingTransferData = availablePostingTransferMapper
                .getAvailablePostingTransferTickets(savedTickets)
            // Counters come from the saved tickets, not from the response, so they match what the
            // result returns.
            val eventCounters = computeCounters(savedTickets)
            applyCountersToEventInfo(eventInfo, eventCounters)

            return Either.Data(
                TicketsResult(
                    tickets = savedTickets,
                    postingTickets = postingTransferData.postingTickets,
                    transferTickets = postingTransferData.transferTickets,
                    eventCounters = eventCounters,
                    eventDetails = eventDetails
                )
            )
        }

        return Either.Error("")
    }

    private fun applyCountersToEventInfo(
        eventInfo: TmxEventListModel.EventInfo,
        eventCounters: EventCounters
    ) {
        // All six counters are overwritten, including the ticket count fetchTickets set from the
        // response.
        eventInfo.mTicketCount = eventCounters.ticketCount
        eventInfo.mResaleCount = eventCounters.resaleCount
        eventInfo.mResaleSoldCount = eventCounters.resaleSoldCount
        eventInfo.mTransferCount = eventCounters.transferCount
        eventInfo.mTransferSentCount = eventCounters.transferSentCount
        eventInfo.mTransferCompleteCount = eventCounters.transferCompleteCount
    }
}
