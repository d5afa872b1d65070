/*
 * Holds one assigned secure ticket parsed from network JSON. Gson maps the snake_case keys named
 * in the annotations, and the class is also marked for kotlinx and Java serialization.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AssignSecureTicket(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("expiration_date_time")
    val expirationDateTime: String,
    @SerializedName("recipient")
    val recipient: Recipient?,
    val sender: Sender?,
    @SerializedName("dependent")
    val dependant: Boolean,
    @SerializedName("assignType")
    val assignType: String?,
    @SerializedName("is_sender")
    @JvmField
    val isSender: Boolean,
    @SerializedName("eligibility")
    val eligibility: AssignEligibility? = null,
) : java.io.Serializable {

    /**
     * Any contact field may be null, so callers must handle a recipient with only part of the
     * name, email or phone.
     */
    @Serializable
    data class Recipient(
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
            private const val serialVersionUID = -105L
        }
    }

    /**
     * A fixed serialVersionUID keeps Java deserialization working after compatible class changes;
     * Recipient declares its own.
     */
    companion object {
        private const val serialVersionUID: Long = -104
    }
}
