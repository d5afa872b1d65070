package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The signed-in member handed to the pre-purchase web pages: contact names, the member's ids and
 * the access token (ticketmasterId), the device id and the country the member browses in; the member id, access token, device type and
 * country code that the discovery page's sign-in call takes.
 */
@Parcelize
data class MemberInfo(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val tapId: String? = null,
    val hmacId: String? = null,
    val ticketmasterId: String? = null,
    val deviceId: String? = null,
    val globalCountry: String? = null,
    val memberId: String? = null,
    val accessToken: String? = null,
    val deviceType: String? = null,
    val countryCode: String? = null
) : Parcelable
