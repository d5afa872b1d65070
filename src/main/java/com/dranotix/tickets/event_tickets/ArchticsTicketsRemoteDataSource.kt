/*
 * Declares one suspending ticket fetch whose result is either a String on the left or the response
 * body.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.util.Either

interface ArchticsTicketsRemoteDataSource {

    suspend fun fetchTickets(
        globalId: String,
        eventId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        token: String?
    ): Either<String, TmxEventTicketsResponseBody>
}
