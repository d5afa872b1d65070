/*
 * Holds an invite's event details as decoded from JSON by kotlinx.serialization and turns them
 * into a domain invite. The caller decodes the payload, then calls mapToDomain with the invite,
 * event, order, source and sender fields that this payload lacks, getting a
 * PendingTransferDetails.Invite.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPendingInviteDetails(

    val name: String?,

    @SerialName("event_image")
    val eventImage: TmxEventListResponseBody.EventImage?,
    val venue: TmxEventListResponseBody.Venue?,
    val streamingEvent: Boolean?,
    @SerialName("ticket_count")
    val ticketCount: Int,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val transferSentCount: Int?,
    val resaleCount: Int?,
    val resaleSoldCount: Int?,

    @SerialName("event_date")
    val eventDate: TmxEventListResponseBody.EventDate?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?

) {

    /**
     * Arguments go to Invite by position, so their order must track its constructor. Image and
     * venue are reduced to URL, venue name and city, each null when any object on its path is
     * null.
     */
    fun mapToDomain(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource,
        senderEmail: String?,
        senderName: String?,
        senderLastName: String?,
        note: String?
    ) = PendingTransferDetails.Invite(
        inviteId,
        eventId,
        orderId,
        source,
        name,
        eventImage?.eventImageUrl,
        streamingEvent,
        ticketCount,
        transferCount,
        transferCompleteCount,
        transferSentCount,
        resaleCount,
        resaleSoldCount,
        venue?.venueName,
        venue?.address?.mCity,
        tickets,
        eventDate,
        senderEmail,
        senderName,
        senderLastName,
        note
    )
}
