/*
 * Converts the network response models for user details into domain models, with one extension
 * function for each response type. The mapper on the root UserDetailsResponse calls each member's
 * mapper. The Archtics mapper in turn calls the nested Country and MemberRelatedAccount mappers,
 * so one call on the root converts the whole tree. Fields are copied one-to-one by name with no
 * validation or reformatting, and only the nested response types are converted.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data

import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response.ArchticsMemberResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response.HostMemberResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response.MfxMemberResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response.SportXRMemberResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response.UserDetailsResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.ArchticsMember
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.Country
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.HostMember
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.MemberRelatedAccount
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.MfxMember
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.SportXRMember
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.UserDetails

/**
 * Each of the four member sections is optional. A null section in the response stays null in the
 * domain model rather than failing, so a response with only a host member yields UserDetails with
 * the other three fields null.
 */
internal fun UserDetailsResponse.toDomainModel(): UserDetails =
    UserDetails(
        archticsMember = archticsMember?.toDomainModel(),
        hostMember = hostMember?.toDomainModel(),
        sportXRMember = sportXRMember?.toDomainModel(),
        mfxMember = mfxMember?.toDomainModel()
    )

internal fun HostMemberResponse.toDomainModel(): HostMember =
    HostMember(
        memberId = memberId,
        firstName = firstName,
        lastName = lastName,
        preferredLang = preferredLang,
        email = email,
        phone = phone,
        doNotSell = doNotSell,
        globalUserId = globalUserId
    )

internal fun SportXRMemberResponse.toDomainModel(): SportXRMember =
    SportXRMember(
        memberId = memberId,
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        email = email,
        postalCode = postalCode,
        country = country
    )

/**
 * Every field is copied directly except country and memberRelatedAccounts. These are the two
 * nested response types, and they go through their own mappers below.
 */
internal fun ArchticsMemberResponse.toDomainModel(): ArchticsMember =
    ArchticsMember(
        memberId = memberId,
        memberType = memberType,
        canEdit = canEdit,
        canEditPassword = canEditPassword,
        email = email,
        firstName = firstName,
        middleName = middleName,
        lastName = lastName,
        phone = phone,
        companyName = companyName,
        postalCode = postalCode,
        birthDate = birthDate,
        gender = gender,
        title = title,
        termsOfUseVersion = termsOfUseVersion,
        termsOfUse = termsOfUse,
        isTouAcceptanceRequired = isTouAcceptanceRequired,
        canTransfer = canTransfer,
        canResale = canResale,
        canRender = canRender,
        hasInventory = hasInventory,
        isUsingTemporaryPassword = isUsingTemporaryPassword,
        canSitWithFriendsInVenue = canSitWithFriendsInVenue,
        canReturnTicketInVenue = canReturnTicketInVenue,
        canUpgradeInVenue = canUpgradeInVenue,
        country = country?.toDomainModel(),
        doNotSell = doNotSell,
        globalUserId = globalUserId,
        memberRelatedAccounts = memberRelatedAccounts.map {
            // Accounts are mapped one by one in order, so the domain list keeps the response's
            // order and size, and an empty list maps to an empty list.
            it.toDomainModel()
        }
    )

/**
 * Field names match the response one-to-one. This model uses familyName and phoneNumber where the
 * other members use lastName and phone.
 */
internal fun MfxMemberResponse.toDomainModel(): MfxMember =
    MfxMember(
        systemUserId = systemUserId,
        sub = sub,
        hmacUserId = hmacUserId,
        email = email,
        emailVerified = emailVerified,
        phoneNumber = phoneNumber,
        phoneNumberVerified = phoneNumberVerified,
        countryCode = countryCode,
        postalCode = postalCode,
        firstName = firstName,
        familyName = familyName,
        doNotSell = doNotSell,
        updatedAt = updatedAt,
        locale = locale,
        globalUserId = globalUserId,
    )

/**
 * The return type is inferred from the constructor call, which yields the domain Country with the
 * same id and name.
 */
internal fun ArchticsMemberResponse.Country.toDomainModel() =
    Country(
        countryId = countryId,
        name = name
    )

/**
 * Like the Country mapper, this relies on an inferred return type and copies all four fields
 * unchanged.
 */
internal fun ArchticsMemberResponse.MemberRelatedAccount.toDomainModel() =
    MemberRelatedAccount(
        memberId = memberId,
        name = name,
        isCurrent = isCurrent,
        isDefault = isDefault
    )
