package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The Microflex member section of the user details response (OpenID-style claims). */
@Serializable
internal data class MfxMemberResponse(
    @SerialName("system_user_id")
    val systemUserId: String,
    @SerialName("sub")
    val sub: Int? = null,
    @SerialName("hmac_user_id")
    val hmacUserId: String? = null,
    @SerialName("email")
    val email: String? = null,
    @SerialName("email_verified")
    val emailVerified: Boolean? = null,
    @SerialName("phone_number")
    val phoneNumber: String? = null,
    @SerialName("phone_number_verified")
    val phoneNumberVerified: Boolean? = null,
    @SerialName("country_code")
    val countryCode: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null,
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("family_name")
    val familyName: String? = null,
    @SerialName("do_not_sell")
    val doNotSell: Boolean? = null,
    @SerialName("updated_at")
    val updatedAt: Long? = null,
    @SerialName("locale")
    val locale: String? = null,
    @SerialName("global_user_id")
    val globalUserId: String? = null
)
