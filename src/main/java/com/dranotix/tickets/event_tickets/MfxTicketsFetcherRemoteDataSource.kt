/*
 * Contract for fetching an event's tickets remotely; NFC support defaults to false.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.util.Either

interface MfxTicketsFetcherRemoteDataSource {
    suspend fun fetchTickets(globalId: String?, eventId: String?, isNfcSupported: Boolean = false): Either<String, TmxEventTicketsResponseBody>
}
