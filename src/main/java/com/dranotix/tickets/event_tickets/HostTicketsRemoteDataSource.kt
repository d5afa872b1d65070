/*
 * Contract for fetching an event's secure tickets from the remote service, returning either an
 * error message or the response body.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.util.Either

internal interface HostTicketsRemoteDataSource {
    suspend fun fetchTickets(
        globalId: String,
        eventId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        token: String,
    ): Either<String, TmxEventTicketsResponseBody>
}
