/*
 * Serializable shape of the assign details answer; toDbPendingAssign copies its name, venue, image
 * and date into the cache entry.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The details of an assign waiting for the user: the event, its date, venue and image, and the
 * tickets of the assign.
 */
@Serializable
internal data class ApiPendingAssignDetails(
    @SerialName("event_id") val eventId: String,
    val name: String,
    @SerialName("event_date") val eventDate: EventDate,
    val venue: Venue,
    @SerialName("event_image") val eventImage: EventImage? = null,
    val tickets: List<Ticket> = emptyList(),
) {
    /**
     * Fields with defaults may be missing from the JSON. endApproximate has no SerialName, so its
     * key is read as endApproximate itself, not in snake case.
     */
    @Serializable
    data class EventDate(
        @SerialName("multi_day") val multiDay: Boolean = false,
        val datetime: String? = null,
        val date: String? = null,
        val time: String? = null,
        @SerialName("has_date_override") val hasDateOverride: Boolean = false,
        @SerialName("has_time_override") val hasTimeOverride: Boolean = false,
        val duration: Long = 0L,
        val timezone: String? = null,
        @SerialName("datetime_utc") val datetimeUtc: String? = null,
        @SerialName("datetime_offset") val datetimeOffset: String? = null,
        val endApproximate: Boolean = false,
    )

    /**
     * name and address have no defaults, so a venue without them fails decoding, and that failure
     * fails the whole details answer.
     */
    @Serializable
    data class Venue(
        val name: String,
        val address: Address,
    )

    @Serializable
    data class Address(
        val city: String? = null,
        val region: String = "",
    )

    /**
     * url is required once event_image is present; a missing event_image just leaves eventImage
     * null.
     */
    @Serializable
    data class EventImage(
        val url: String,
    )

    /**
     * Every field has a default, so an empty ticket object decodes.
     */
    @Serializable
    data class Ticket(
        @SerialName("section_label") val sectionLabel: String? = null,
        @SerialName("row_label") val rowLabel: String? = null,
        @SerialName("seat_label") val seatLabel: String? = null,
        val dependent: Boolean = false,
        @SerialName("alternate_dependent_messaging") val alternateDependentMessaging: Boolean = false,
    )
}
