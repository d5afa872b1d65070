package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers

import com.dranotix.tickets.eventlist.EventSource

/**
 * Tickets waiting for the user to accept them: an assign from a group member or a transfer invite.
 */
sealed class PendingTransfer {

    data class Assign(
        val eventId: String,
        val assignId: String,
        val ticketCount: Int,
        val eventTitle: String,
        val imageUrl: String,
        val time: String,
        val venueName: String,
        val city: String?,
        val source: EventSource,
        val date: EventDate,
    ) : PendingTransfer()

    data class Invite(
        val id: String,
        val eventId: String,
        val orderId: String?,
        val source: EventSource,
        val senderEmail: String?,
        val senderFirstName: String?,
        val senderLastName: String?,
        val note: String?,
        val eventName: String,
        val eventImageUrl: String?,
        val eventVenueName: String?,
        val eventVenueCityName: String?,
        val eventDate: EventDate?,
    ) : PendingTransfer()

    /** The date of the event as the server sends it. */
    data class EventDate(
        val multiDay: Boolean,
        val hasDateOverride: Boolean,
        val hasTimeOverride: Boolean,
        val duration: Long,
        val timezone: String?,
        val datetime: String?,
        val date: String?,
        val time: String?,
        val datetimeUtc: String?,
        val datetimeOffset: String?,
        val endApproximate: Boolean,
    )
}
