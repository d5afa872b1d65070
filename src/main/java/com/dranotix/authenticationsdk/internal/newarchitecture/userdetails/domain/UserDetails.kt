/*
 * Holds one optional member record per account type; each one is null unless it is supplied.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain

data class UserDetails(
    val archticsMember: ArchticsMember? = null,
    val hostMember: HostMember? = null,
    val sportXRMember: SportXRMember? = null,
    val mfxMember: MfxMember? = null
)
