/*
 * Converts the data layer's API and local ticket-detail models into the domain TicketDetails. Both
 * conversions send each ticket through toTicketInfo, which in turn runs the assign, recipient,
 * sender and fan-info converters on nested objects that are present. The API path also carries the
 * wallet-messaging, assign and device-binding flags, which the local path omits, so those take
 * TicketDetails' declared defaults. The functions keep no state, but the id fallback can make
 * repeated calls give different ids.
 */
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
 * Copies the event fields and maps each ticket in order, so the domain list has the same size and
 * order as ticketInfoList.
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
 * An empty id counts as missing: ticketId "" with uniqueId "u1" gives "u1", and when both are null
 * or empty each call produces a new random UUID, so the id is not stable across calls.
 */
internal fun ApiTicketInfo.toTicketInfo(): TicketInfo {
    // Falls back to the unique id, then to a random id, when the ticket id is missing
    val safeTicketId = ticketId?.takeIf { it.isNotEmpty() } ?: uniqueId?.takeIf { it.isNotEmpty() }
        ?: UUID.randomUUID().toString()
    // Only daysUntilEvent (0) and vipText (empty text) get defaults for null; every other field
    // passes through unchanged. token and secureTokenOrBarcode receive the same value, and
    // termsAndCondition is renamed terms. accessibleType is matched by constant name, so
    // AccessibleType.valueOf throws IllegalArgumentException if the API enum has a name the domain
    // enum lacks.
    return TicketInfo(
        id = safeTicketId,
        daysUntilEvent = daysUntilEvent ?: 0L,
        ticketType = ticketType,
        ticketTypeDescription = ticketTypeDescription,
        venue = venue,
        venueDetails = venueDetails,
        address = address,
        section = section,
        row = row,
        seat = seat,
        seatTypeString = seatTypeString,
        entryGate = entryGate,
        vipText = vipText ?: "",
        addedValuesCount = addedValuesCount,
        isFaceValue = isFaceValue,
        shouldShowLevelInfo = shouldShowLevelInfo,
        vipColor = vipColor,
        isGeneralAdmission = isGeneralAdmission,
        importantNotes = importantNotes,
        vouchers = vouchers,
        androidWalletJwt = androidWalletJwt,
        hostV3BrandingWayFindingColor = hostV3BrandingWayFindingColor,
        orderId = orderId,
        barcode = barcode,
        secureTokenOrBarcode = secureTokenOrBarcode,
        ticketPrice = ticketPrice,
        ticketPriceBreakdown = ticketPriceBreakdown,
        currency = currency,
        purchaseDate = purchaseDate,
        terms = termsAndCondition,
        delivery = delivery,
        ticketTextLines = ticketTextLines,
        seatAttributes = seatAttributes,
        bindingRequired = bindingRequired,
        addedToWallet = addedToWallet,
        isSender = isSender,
        isThirdParty = isThirdParty,
        token = secureTokenOrBarcode,
        deliveryDate = deliveryDate,
        isDeliveryDelayed = isDeliveryDelayed,
        isIdentityEntry = isIdentityEntry,
        identityEntryInfoUrl = identityEntryInfoUrl,
        assign = assign?.toAssignTicket(),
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
 * Converts the nested recipient and sender only when present, so null stays null; the other fields
 * are copied as they are.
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
    // Arguments are positional, so they must follow RecipientTicket's parameter order; a swap of
    // same-typed parameters would still compile but mix up the fields.
    return RecipientTicket(firstName, lastName, email, phone)
}

private fun ApiSenderTicket.toSenderTicket(): SenderTicket {
    // Positional like the recipient mapper, so the order must follow SenderTicket's parameters.
    return SenderTicket(firstName, lastName, email, phone)
}

private fun ApiFanInfo.toFanInfo(): FanInfo {
    // Positional too; the five values must follow FanInfo's parameter order.
    return FanInfo(id, title, firstName, lastName, email)
}

/**
 * Maps only the event name, id, details and tickets, so the remaining TicketDetails fields take
 * their declared defaults rather than stored values.
 */
internal fun LocalTicketDetails.toDomain(): TicketDetails {
    return TicketDetails(
        eventName = eventName,
        eventId = eventId,
        eventDetails = eventDetails,
        ticketInfoList = ticketInfoList.map { it.toTicketInfo() },
    )
}
