/*
 * Immutable account record in which every field is optional.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain

/**
 * Both flags default to false when not given.
 */
data class MemberRelatedAccount(
    val memberId: String? = null,
    val name: String?= null,
    val isCurrent: Boolean = false,
    val isDefault: Boolean = false
)
