package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The SportXR member section of the user details response. */
@Serializable
internal data class SportXRMemberResponse(
    @SerialName("member_id")
    val memberId: String,
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
    @SerialName("phone")
    val phone: String? = null,
    @SerialName("email")
    val email: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null,
    @SerialName("country")
    val country: String? = null
)
