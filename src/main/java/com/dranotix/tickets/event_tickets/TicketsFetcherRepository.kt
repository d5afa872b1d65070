package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either

/**
 * Fetches the raw ticket response of one event; the device key values and the integrity token
 * may be null.
 */
interface TicketsFetcherRepository {
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        packageName: String?,
        token: String?
    ): Either<String, TmxEventTicketsResponseBody>
}
