/*
 * Immutable member record keyed by a required systemUserId, while every other field is nullable
 * and defaults to null, so an absent value stays distinct from false or zero.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain

/**
 * sub is an Int and updatedAt a Long, while doNotSell and both verified flags are nullable
 * Booleans.
 */
data class MfxMember(
    val systemUserId: String,
    val sub: Int? = null,
    val hmacUserId: String? = null,
    val email: String? = null,
    val emailVerified: Boolean? = null,
    val phoneNumber: String? = null,
    val phoneNumberVerified: Boolean? = null,
    val countryCode: String? = null,
    val postalCode: String? = null,
    val firstName: String? = null,
    val familyName: String? = null,
    val doNotSell: Boolean? = null,
    val updatedAt: Long? = null,
    val locale: String? = null,
    val globalUserId: String? = null
)
