/*
 * Calls the member invites endpoints through Ktor to list pending invites, load one invite's
 * details for an event, and accept an invite with a PATCH. The details and accept requests carry
 * the caller's EventSource as a request attribute. Only HOST acceptances have their response body
 * decoded. A polling-rate header, given in seconds, replaces the decoded polling rate in
 * milliseconds.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.core.network.eventSourceAttributeKey
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.AcceptInviteResponse
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.ApiPendingInvite
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.ApiPendingInviteDetails
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingInviteRemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Factory

@Factory
internal class PendingInviteService(
    private val client: HttpClient,
) : PendingInviteRemoteDataSource {

    /**
     * JSON body for the accept PATCH; event_id and order_id are filled only when the source is
     * HOST.
     */
    @Serializable
    private data class AcceptInviteRequestBody(
        val status: String,
        @SerialName("event_id") val eventId: String? = null,
        @SerialName("order_id") val orderId: String? = null
    )

    override suspend fun fetchPendingInvites(): List<ApiPendingInvite> {
        return client.get("${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites.json")
            .body<List<ApiPendingInvite>>()
    }

    override suspend fun fetchPendingInviteDetails(
        eventId: String,
        inviteId: String,
        source: EventSource,
    ): ApiPendingInviteDetails = client.get("${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites/$inviteId/events/$eventId.json") {
        // Stores the event source in the request attributes under eventSourceAttributeKey, so
        // client code that reads those attributes can act on it.
        attributes.put(eventSourceAttributeKey, source)
    }.body<ApiPendingInviteDetails>()

    override suspend fun acceptPendingInvite(inviteId: String, eventId: String, orderId: String, source: EventSource): AcceptInviteResponse {
        // Status is always "accepted". The event and order ids are sent only for HOST; every other
        // source gets null for both.
        val requestBody = AcceptInviteRequestBody("accepted", if (source == EventSource.HOST) eventId else null, if (source == EventSource.HOST) orderId else null)

        val response = client.patch("${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites/$inviteId.json") {
            attributes.put(eventSourceAttributeKey, source)
            this.contentType(ContentType.Application.Json)
            setBody(requestBody)
        }

        // The body is read as text first so that an empty HOST body can be handled without
        // attempting to decode it.
        val responseText: String = response.bodyAsText()
        val pollingRateSeconds: String? = response.headers["x-tmx-host-transfer-polling-rate-seconds"]

        var acceptInviteResponse = when(source){
            EventSource.HOST -> {
                // An empty HOST body gives an AcceptInviteResponse of an empty string and 0L
                // instead of a decoding error.
                if (responseText.isEmpty())
                    AcceptInviteResponse("", 0L)
                else {
                    // Malformed text makes decodeFromString throw, and that exception reaches the
                    // caller.
                    val decoded = Json.decodeFromString(AcceptInviteResponse.serializer(), responseText)
                    // Header value is in seconds, the response keeps milliseconds
                    if (!pollingRateSeconds.isNullOrEmpty()) {
                        // A header of "5" sets pollingRate to 5000. A non-numeric value such as
                        // "abc" gives null, so the decoded rate is kept.
                        pollingRateSeconds.toLongOrNull()?.let { seconds ->
                            decoded.pollingRate = seconds * BASE_TO_MILLI
                        }
                    }
                    decoded
                }
            }
            // Non-HOST sources ignore both the body and the header. Because this when is used as a
            // value, any new EventSource constant needs a branch here before the code compiles.
            EventSource.MICROFLEX -> AcceptInviteResponse("", 0L)
            EventSource.SPORTXR -> AcceptInviteResponse("", 0L)
            EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> AcceptInviteResponse("", 0L)
            EventSource.ARCHTICS -> AcceptInviteResponse("", 0L)
        }

        return acceptInviteResponse
    }

    private companion object {
        /**
         * Multiplies seconds into milliseconds for the polling-rate header.
         */
        private const val BASE_TO_MILLI = 1000L
    }

}
