/*
 * Declares the repository contract for an event's tickets. fetchTickets retrieves the raw response
 * and accepts a nullable user id and token. processAndLoadTickets turns a possibly null response
 * into a TicketsResult for a given order and date description.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either

/**
 * Fetches the tickets of an event and processes them into a tickets result
 */
internal interface HostTicketsRepository {
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        token: String?,
    ): Either<String, TmxEventTicketsResponseBody>

    suspend fun processAndLoadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        orderId: String,
        eventDateTimeDescription: String,
    ): Either<String, TicketsResult>
}
