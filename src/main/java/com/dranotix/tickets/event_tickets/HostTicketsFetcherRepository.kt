package com.dranotix.tickets.event_tickets

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Fetches host tickets; its service reads the secure tickets of an event.
 */
interface HostTicketsFetcherRepository : TicketsFetcherRepository {

    interface Service {
        /**
         * User id, integrity token and package name are headers, the event id fills the path, and
         * the query map (host order, device keys, NFC) becomes query parameters.
         */
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("x-play-integrity-token") integrityToken: String?,
            @Header("x-play-integrity-package-name") packageName: String?,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>,
        ): TmxEventTicketsResponseBody
    }
}
