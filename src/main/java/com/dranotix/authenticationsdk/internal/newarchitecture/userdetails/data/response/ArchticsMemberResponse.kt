/*
 * Describes the JSON shape of a member record so kotlinx.serialization can decode it into
 * ArchticsMemberResponse, along with its nested country and related-account objects. Snake_case
 * keys in the payload are mapped onto camelCase properties through @SerialName.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ArchticsMemberResponse(
    @SerialName("member_id")
    val memberId: String,
    @SerialName("member_type")
    val memberType: String? = null,
    @SerialName("can_edit")
    val canEdit: Boolean = false,
    @SerialName("can_edit_password")
    val canEditPassword: Boolean = false,
    @SerialName("email")
    val email: String? = null,
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("middle_name")
    val middleName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
    @SerialName("phone")
    val phone: String? = null,
    @SerialName("company_name")
    val companyName: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null,
    @SerialName("birth_date")
    val birthDate: String? = null,
    @SerialName("gender")
    val gender: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("terms_of_use_version")
    val termsOfUseVersion: String? = null,
    @SerialName("terms_of_use")
    val termsOfUse: String? = null,
    @SerialName("is_terms_of_use_acceptance_required")
    val isTouAcceptanceRequired: Boolean = false,
    @SerialName("can_transfer")
    val canTransfer: Boolean = false,
    @SerialName("can_resale")
    val canResale: Boolean = false,
    @SerialName("can_render")
    val canRender: Boolean = false,
    @SerialName("has_inventory")
    val hasInventory: Boolean = false,
    @SerialName("is_using_temporary_password")
    val isUsingTemporaryPassword: Boolean = false,
    @SerialName("can_sit_with_friends_in_venue")
    val canSitWithFriendsInVenue: Boolean = false,
    @SerialName("can_return_ticket_in_venue")
    val canReturnTicketInVenue: Boolean = false,
    @SerialName("can_upgrade_in_venue")
    val canUpgradeInVenue: Boolean = false,
    @SerialName("country")
    val country: Country? = null,
    val doNotSell: Boolean = false,
    @SerialName("global_user_id")
    val globalUserId: String? = null,
    @SerialName("member_related_accounts")
    val memberRelatedAccounts: List<MemberRelatedAccount> = emptyList(),
) {
    // Both fields are optional, so an empty object {} decodes to a Country with two nulls. The
    // name property has no @SerialName and takes its JSON key from the property name.
    @Serializable
    data class Country(
        @SerialName("country_id")
        val countryId: String? = null,
        val name: String? = null,
    )

    // isCurrent and isDefault are false when absent. Nothing here stops several entries in the
    // list from both being marked current or default.
    @Serializable
    data class MemberRelatedAccount(
        @SerialName("member_id")
        val memberId: String? = null,
        val name: String? = null,
        @SerialName("is_current")
        val isCurrent: Boolean = false,
        @SerialName("is_default")
        val isDefault: Boolean = false,
    )
}
