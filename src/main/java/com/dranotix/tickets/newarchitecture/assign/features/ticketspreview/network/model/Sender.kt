package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Who assigned the ticket to the current user, as the secure ticket's assign block names them.
 */
@Serializable
data class Sender(
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone")
    val phone: String?,
) : java.io.Serializable {
    companion object {
        private const val serialVersionUID = -106L
    }
}
