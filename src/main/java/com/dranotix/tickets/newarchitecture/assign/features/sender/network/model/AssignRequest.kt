/*
 * Gson request body for assigning tickets of one event: ticket entries, an optional recipient and
 * an assign type string.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

data class AssignRequest(
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("ticket_ids")
    val ticketIds: List<Ticket>,
    @SerializedName("recipient")
    val recipient: Recipient? = null,
    @SerializedName("assignType")
    val assignType: String,
) {
    /**
     * Entry sent under ticket_ids: an object with id, dependent flag and optional action, not a
     * bare id string.
     */
    data class Ticket(
        @SerializedName("id")
        val id: String,
        @SerializedName("dependent")
        val dependent: Boolean,
        @SerializedName("action")
        val action: String? = null
    )

    /**
     * Recipient contact details: names are required, while email and phone may be null.
     */
    data class Recipient(
        @SerializedName("email")
        val email: String?,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("phone")
        val phone: String?
    )
}
