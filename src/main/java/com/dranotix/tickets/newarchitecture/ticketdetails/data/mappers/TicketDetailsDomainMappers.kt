package com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiAssignTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiFanInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiRecipientTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiSenderTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AssignTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.FanInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.RecipientTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.SenderTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketInfo
import java.util.UUID

/**
 * Tickets keep their API order, and an empty list maps to an empty list.
 */
internal fun ApiTicketDetails.toDomain(): TicketDetails {
    return TicketDetails(
        eventName = eventName,
        eventId = eventId,
        eventDetails = eventDetails,
        ticketInfoList = ticketInfoList.map { it.toTicketInfo() },
        disableAddToWalletAssignMessaging = disableAddToWalletAssignMessaging,
        isAssignEnabled = isAssignEnabled,
        didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings,
    )
}

/**
 * Maps one API ticket to the domain model. When ticketId and uniqueId are both null or empty, each
 * call makes a new random id, so that ticket gets a different id on every reload.
 */
internal fun ApiTicketInfo.toTicketInfo(): TicketInfo {
    // Falls back to the unique id, then to a random id, when the ticket id is missing
    val safeTicketId = ticketId?.takeIf { it.isNotEmpty() } ?: uniqueId?.takeIf { it.isNotEmpty() }
        ?: UUID.randomUUID().toString()
    // AccessibleType.valueOf throws IllegalArgumentException if the domain enum has no constant
    // with the API value's name, so both enums must keep matching names. A missing day count
    // becomes 0, and missing VIP text becomes an empty string.
    return TicketInfo(
        ticketId = safeTicketId,
        daysLeftForEvent = daysUntilEvent ?: 0L,
        ticketType = ticketType,
        ticketTypeDescription = ticketTypeDescription,
        venueName = venue,
        venueDetails = venueDetails,
        venueAddress = address,
        section = section,
        row = row,
        seat = seat,
        standFacility = seatTypeString,
        entryGate = entryGate,
        vipTicketDescription = vipText ?: "",
        vipAppendCount = addedValuesCount,
        vipTicketIsFaceValue = isFaceValue,
        showLevelInfo = shouldShowLevelInfo,
        vipTicketColour = vipColor,
        vipTicketIsGeneralAdmission = isGeneralAdmission,
        importantNotes = importantNotes,
        ticketTermsLinks = vouchers,
        androidWalletJwt = androidWalletJwt,
        host3BrandingWayFindingHexColour = hostV3BrandingWayFindingColor,
        orderId = orderId,
        ticketBarcode = barcode,
        ticketSecureTokenOrBarcode = secureTokenOrBarcode,
        ticketPrice = ticketPrice,
        ticketPriceBreakdown = ticketPriceBreakdown,
        ticketPriceCurrency = currency,
        ticketPurchaseDate = purchaseDate,
        ticketTermsAndCondition = termsAndCondition,
        ticketDelivery = delivery,
        ticketTextLines = ticketTextLines,
        seatAttributes = seatAttributes,
        bindingRequired = bindingRequired,
        isAddedToWallet = addedToWallet,
        isSender = isSender,
        isThirdParty = isThirdParty,
        ticketExternalKey = secureTokenOrBarcode,
        deliveryDate = deliveryDate,
        isDeliveryDelayed = isDeliveryDelayed,
        isIdentityEntry = isIdentityEntry,
        identityEntryInfoUrl = identityEntryInfoUrl,
        assignTicket = assign?.toAssignTicket(),
        accessibleType = AccessibleType.valueOf(accessibleType.name),
        variantName = variantName,
        fanInfo = fanInfo?.toFanInfo(),
        isAttended = isAttended,
        eventSource = eventSource,
        vendorUrl = vendorUrl,
        vendorName = vendorName,
        isUpgraded = isUpgraded,
        ticketBackgroundImages = ticketBackgroundImages,
        legacyEventImageUrl = legacyEventImageUrl,
    )
}

/**
 * Recipient and sender stay null when the API model has none.
 */
private fun ApiAssignTicket.toAssignTicket(): AssignTicket {
    return AssignTicket(
        id = id,
        status = status,
        recipient = recipient?.toRecipientTicket(),
        sender = sender?.toSenderTicket(),
        dependant = dependant,
        assignType = assignType,
    )
}

private fun ApiRecipientTicket.toRecipientTicket(): RecipientTicket {
    return RecipientTicket(firstName, lastName, email, phone)
}

private fun ApiSenderTicket.toSenderTicket(): SenderTicket {
    return SenderTicket(firstName, lastName, email, phone)
}

/**
 * Fields are passed by position, so the FanInfo parameter order must stay id, title, firstName,
 * lastName, email.
 */
private fun ApiFanInfo.toFanInfo(): FanInfo {
    return FanInfo(id, title, firstName, lastName, email)
}

/**
 * Only four fields are passed, so the assign, wallet-messaging and device-binding flags take the
 * TicketDetails defaults. Tickets get the same id fallback as remote ones.
 */
internal fun LocalTicketDetails.toDomain(): TicketDetails {
    return TicketDetails(
        eventName = eventName,
        eventId = eventId,
        eventDetails = eventDetails,
        ticketInfoList = ticketInfoList.map { it.toTicketInfo() },
    )
}
