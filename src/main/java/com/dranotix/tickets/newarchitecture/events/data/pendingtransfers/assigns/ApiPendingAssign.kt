package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An assign waiting for the user, as the pending assigns list returns it.
 */
@Serializable
internal data class ApiPendingAssign(
    @SerialName("assign_id") val assignId: String,
    @SerialName("event_id") val eventId: String,
    @SerialName("ticket_count") val ticketCount: Int = 0,
    @SerialName("is_archtics") val isArchtics: Boolean = false,
)
