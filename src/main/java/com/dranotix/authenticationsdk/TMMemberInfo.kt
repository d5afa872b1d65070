package com.dranotix.authenticationsdk

import com.squareup.moshi.Json

/**
 * The member details of the logged-in user, one section per backend; a backend the user is not
 * logged in to leaves its section null.
 */
data class TMMemberInfo(
    @Json(name = "archticsMember")
    val archticsMember: ArchticsMember? = null,
    @Json(name = "hostMember")
    val hostMember: HostMember? = null,
    @Json(name = "sportXrMember")
    val sportXRMember: SportXRMember? = null,
    @Json(name = "mfxMember")
    val mfxMember: MfxMember? = null
) {

    /** The Host member; [hMacId] is the hmac user id of the token that fetched it. */
    data class HostMember(
        @Json(name = "member_id")
        val memberId: String? = null,
        @Json(name = "first_name")
        val firstName: String? = null,
        @Json(name = "last_name")
        val lastName: String? = null,
        @Json(name = "preferred_lang")
        val preferredLang: String? = null,
        @Json(name = "email")
        val email: String? = null,
        @Json(name = "phone")
        val phone: String? = null,
        @Json(name = "do_not_sell")
        val doNotSell: Boolean = false,
        @Json(name = "global_user_id")
        val globalUserId: String? = null,
        val hMacId: String? = null
    ) {
        val hmacId: String?
            get() = hMacId
    }

    /** The Archtics member; [hMacId] is the hmac user id of the token that fetched it. */
    data class ArchticsMember(
        @Json(name = "member_id")
        val memberId: String? = null,
        @Json(name = "email")
        val email: String? = null,
        @Json(name = "first_name")
        val firstName: String? = null,
        @Json(name = "last_name")
        val lastName: String? = null,
        @Json(name = "phone")
        val phone: String? = null,
        @Json(name = "global_user_id")
        val globalUserId: String? = null,
        val hMacId: String? = null,
        @Json(name = "terms_of_use_version")
        val termsOfUseVersion: String? = null,
        @Json(name = "terms_of_use")
        val termsOfUse: String? = null,
        @Json(name = "can_resale")
        val canResale: Boolean = false
    )

    /** The SportXR member. */
    data class SportXRMember(
        @Json(name = "member_id")
        val memberId: String? = null,
        @Json(name = "first_name")
        val firstName: String? = null,
        @Json(name = "last_name")
        val lastName: String? = null,
        @Json(name = "phone")
        val phone: String? = null,
        @Json(name = "email")
        val email: String? = null,
        @Json(name = "postal_code")
        val postalCode: String? = null,
        @Json(name = "country")
        val country: String? = null
    )

    /** The Microflex member; [hMacId] is the hmac user id of the token that fetched it. */
    data class MfxMember(
        @Json(name = "system_user_id")
        val systemUserId: String? = null,
        @Json(name = "hmac_user_id")
        val hmacUserId: String? = null,
        @Json(name = "email")
        val email: String? = null,
        @Json(name = "first_name")
        val firstName: String? = null,
        @Json(name = "family_name")
        val familyName: String? = null,
        @Json(name = "locale")
        val locale: String? = null,
        @Json(name = "global_user_id")
        val globalUserId: String? = null,
        val hMacId: String? = null
    )
}
