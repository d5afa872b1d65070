/*
 * Immutable member record in which only memberId is required, so any other field can be left out
 * when constructing it.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain

/**
 * doNotSell defaults to false instead of null, unlike the other optional fields.
 */
data class HostMember(
    val memberId: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val preferredLang: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val doNotSell: Boolean = false,
    val globalUserId: String? = null,
)
