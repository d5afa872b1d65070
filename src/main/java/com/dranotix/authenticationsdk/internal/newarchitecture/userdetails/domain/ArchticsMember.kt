/*
 * Holds one member's profile details, permission flags and related accounts as a read-only value.
 * Only memberId is required. Every other property defaults to null, false or an empty list, so a
 * member can be built from partial data. As a data class it compares by value, and copy gives
 * changed instances.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain

data class ArchticsMember(
    val memberId: String,
    val memberType: String? = null,
    val canEdit: Boolean = false,
    val canEditPassword: Boolean = false,
    val email: String? = null,
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val companyName: String? = null,
    val postalCode: String? = null,
    val birthDate: String? = null,
    val gender: String? = null,
    val title: String? = null,
    val termsOfUseVersion: String? = null,
    val termsOfUse: String? = null,
    val isTouAcceptanceRequired: Boolean = false,
    val canTransfer: Boolean = false,
    val canResale: Boolean = false,
    val canRender: Boolean = false,
    val hasInventory: Boolean = false,
    val isUsingTemporaryPassword: Boolean = false,
    val canSitWithFriendsInVenue: Boolean = false,
    val canReturnTicketInVenue: Boolean = false,
    val canUpgradeInVenue: Boolean = false,
    val country: Country? = null,
    val doNotSell: Boolean = false,
    val globalUserId: String? = null,
    val memberRelatedAccounts: List<MemberRelatedAccount> = emptyList()
)
