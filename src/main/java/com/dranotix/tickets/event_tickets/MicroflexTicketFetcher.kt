/*
 * Gets an event's tickets through the repository on the IO dispatcher and turns the repository
 * result into a TicketsFetcher.Response. A failed fetch is dropped and handled as a null body, so
 * processAndLoadTickets can still return tickets saved earlier. Before processing, the first host
 * order id and the formatted event date text are worked out, and the secure entry clock is synced
 * when the response holds a rotating entry ticket.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MicroflexTicketFetcher(
    private val repository: MfxTicketsRepository,
    private val secureEntryClock: SecureEntryClock,
    private val userInfoManager: UserInfoManager,
    private val formatEventDateTimeUseCase: FormatEventDateTimeUseCase
) : TicketsFetcher {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> =
        withContext(Dispatchers.IO) {
            val fetchResult = repository.fetchTickets(
                eventInfo,
                userInfoManager.getGlobalUserId(),
                isNfcSupported
            )
            val ticketsResponse = when (fetchResult) {
                is Either.Data -> fetchResult.d
                is Either.Error -> null
            }
            processTicketsResponse(ticketsResponse, eventInfo)
        }

    private suspend fun processTicketsResponse(
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        eventInfo: TmxEventListModel.EventInfo
    ): Either<String, TicketsFetcher.Response> {
        // Only the first host order is used; no orders, or a null id, gives "".
        val orderId = eventInfo.mHostOrders?.firstOrNull()?.mOrderId ?: ""
        val eventDateTimeDescription = formatEventDateTimeUseCase.invoke(eventInfo)

        // Syncing only happens when a body is present, and it finishes before the tickets are
        // mapped and saved.
        if (ticketsResponseBody?.hasRotatingEntryTicket() == true) {
            secureEntryClock.syncTime()
        }

        val result = repository.processAndLoadTickets(
            eventInfo, ticketsResponseBody, orderId, eventDateTimeDescription
        )

        return when (result) {
            is Either.Data -> Either.Data(
                TicketsFetcher.Response(
                    eventInfo = eventInfo,
                    ticketInfoList = result.d.tickets,
                    resealableTickets = result.d.postingTickets,
                    transferableTickets = result.d.transferTickets,
                    eventDetails = result.d.eventDetails
                )
            )
            // Errors from the repository are passed through unchanged.
            is Either.Error -> result
        }
    }
}
