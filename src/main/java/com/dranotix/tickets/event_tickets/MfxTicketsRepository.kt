/*
 * Declares a two-step ticket flow: fetch an event's tickets, then turn a possibly null response
 * into a TicketsResult; each step returns an error string on failure.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either

internal interface MfxTicketsRepository {

    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean
    ): Either<String, TmxEventTicketsResponseBody>

    suspend fun processAndLoadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        orderId: String?,
        eventDateTimeDescription: String?
    ): Either<String, TicketsResult>

}
