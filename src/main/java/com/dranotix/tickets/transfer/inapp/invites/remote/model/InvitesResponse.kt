package com.dranotix.tickets.transfer.inapp.invites.remote.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * One element of the member invites list as the backend sends it.
 */
data class InviteResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("note") val note: String?,
    @SerializedName("source") val source: String?,
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("sender") val sender: Sender?,
    @SerializedName("event") val event: Event?
) {
    data class Sender(
        @SerializedName("email") val email: String?,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?
    )

    data class Event(
        @SerializedName("event_id") val eventId: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("ticket_count") val ticketCount: Int?
    )
}

/**
 * Reads the invites list body; an empty body gives an empty list.
 */
fun invitesResponsefromJson(json: String): List<InviteResponse> {
    val type = object : TypeToken<List<InviteResponse>>() {}.type
    return Gson().fromJson<List<InviteResponse>>(json, type) ?: emptyList()
}
