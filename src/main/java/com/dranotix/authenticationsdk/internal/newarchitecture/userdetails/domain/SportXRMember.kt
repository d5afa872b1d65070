/*
 * Immutable member record in which only memberId is required.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain

/**
 * All contact and address fields are nullable strings that default to null.
 */
data class SportXRMember(
    val memberId: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val postalCode: String? = null,
    val country: String? = null
)
