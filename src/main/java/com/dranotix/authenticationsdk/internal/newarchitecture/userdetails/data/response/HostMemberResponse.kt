package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The Host member section of the user details response. */
@Serializable
internal data class HostMemberResponse(
    @SerialName("member_id")
    val memberId: String,
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
    @SerialName("preferred_lang")
    val preferredLang: String? = null,
    @SerialName("email")
    val email: String? = null,
    @SerialName("phone")
    val phone: String? = null,
    @SerialName("do_not_sell")
    val doNotSell: Boolean = false,
    @SerialName("global_user_id")
    val globalUserId: String? = null,
)
