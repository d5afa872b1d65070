package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fields id, note, sender, status, source, orderId and event have no defaults, so decoding
 * requires every one of these keys. Nullable fields may hold null but still need their key.
 */
@Serializable
internal data class ApiPendingInvite(
    val id: String,
    val note: String?,
    val sender: SenderResponse,
    val status: String,
    val source: EventSource,
    val orderId: String?,
    val event: Event
) {
    @Serializable
    data class SenderResponse(
        val email: String?,
        val firstName: String?,
        val lastName: String?
    )

    @Serializable
    data class Event(
        @SerialName("event_id") val eventId: String? = null,
        @SerialName("host_event_id") val hostEventId: String? = null,
        @SerialName("unique_id") val uniqueId: String? = null,
        val name: String? = null,
        @SerialName("event_status") val eventStatus: String? = null,
        @SerialName("ticket_count") val ticketCount: Int? = null,
        @SerialName("event_type_name") val eventTypeName: String? = null,
        @SerialName("event_date") val eventDate: EventDate? = null,
        @SerialName("event_image") val eventImage: EventImage? = null,
        val venue: Venue? = null
    )

    @Serializable
    data class EventImage(
        val height: Int,
        val width: Int,
        val url: String
    )

    /**
     * The three booleans and duration are required. endApproximate has no SerialName, so it is
     * read from the key "endApproximate" as written.
     */
    @Serializable
    data class EventDate(
        @SerialName("multi_day") val multiDay: Boolean,
        @SerialName("has_date_override") val hasDateOverride: Boolean,
        @SerialName("has_time_override") val hasTimeOverride: Boolean,
        val duration: Long,
        val timezone: String?,
        val datetime: String?,
        val date: String?,
        val time: String?,
        @SerialName("datetime_utc") val datetimeUtc: String?,
        @SerialName("datetime_offset") val datetimeOffset: String?,
        val endApproximate: Boolean
    ) {
        fun toDomain(): PendingTransfer.EventDate =
            PendingTransfer.EventDate(
                multiDay = multiDay,
                hasDateOverride = hasDateOverride,
                hasTimeOverride = hasTimeOverride,
                duration = duration,
                timezone = timezone,
                datetime = datetime,
                date = date,
                time = time,
                datetimeUtc = datetimeUtc,
                datetimeOffset = datetimeOffset,
                endApproximate = endApproximate
            )
    }

    /**
     * name is required whenever a venue object is present.
     */
    @Serializable
    data class Venue(
        val address: Address?,
        val name: String
    )

    @Serializable
    data class Address(
        val city: String?
    )

    /**
     * Null eventId and event name become empty strings through orEmpty. A missing image, venue or
     * city becomes null through the safe calls. status is not carried over.
     */
    fun toDomain(): PendingTransfer.Invite {
        return PendingTransfer.Invite(
            id = this.id,
            eventId = this.event.eventId.orEmpty(),
            orderId = this.orderId,
            source = this.source,
            senderEmail = this.sender.email,
            senderFirstName = this.sender.firstName,
            senderLastName = this.sender.lastName,
            note = this.note,
            eventName = this.event.name.orEmpty(),
            eventImageUrl = this.event.eventImage?.url,
            eventVenueName = this.event.venue?.name,
            eventVenueCityName = this.event.venue?.address?.city,
            eventDate = this.event.eventDate?.toDomain()
        )
    }
}
