/*
 * Deserializes the user details payload; each member section defaults to null when its JSON key is
 * absent.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key sportXrMember feeds the sportXRMember property through SerialName.
 */
@Serializable
internal data class UserDetailsResponse(
    val archticsMember: ArchticsMemberResponse? = null,
    val hostMember: HostMemberResponse? = null,
    @SerialName("sportXrMember") val sportXRMember: SportXRMemberResponse? = null,
    val mfxMember: MfxMemberResponse? = null
)
