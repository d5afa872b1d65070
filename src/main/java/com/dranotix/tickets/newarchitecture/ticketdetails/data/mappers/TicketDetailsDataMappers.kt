/*
 * Turns ticket payloads into the detail models used by the ticket details feature. There are two
 * entry points: a fetcher response becomes ApiTicketDetails, and a bare list of event tickets
 * becomes LocalTicketDetails. Both send tickets through the same steps: drop suppressed tickets,
 * keep available or completed Superbowl tickets, convert each one to ApiTicketInfo, then remove
 * duplicates by ticketId. The private helpers work out per-ticket values from the ticket and its
 * delivery block: days until the event, order id, display barcode, ret version and barcode format.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers

import android.content.Context

import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.Sender
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiAssignTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiFanInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiRecipientTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiSenderTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.BarcodeFormat
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.RetVersion
import com.dranotix.tickets.newarchitecture.util.text.cleanText
import com.dranotix.tickets.util.DateUtil

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Event name is uppercased and falls back to an empty string. A null ticketInfoList gives an empty
 * list. distinctBy keeps the first ticket for each ticketId, so the input order decides which
 * duplicate survives.
 */
internal fun TicketsFetcher.Response.toData(
    context: Context,
    filterForSuperbowlOnly: Boolean
): ApiTicketDetails {
    return ApiTicketDetails(
        eventName = eventInfo.mEventName?.uppercase() ?: "",
        eventId = eventInfo.mEventId ?: "",
        eventDetails = eventInfo.toDetails(context),
        ticketInfoList = ticketInfoList
            ?.filterSuppressedTicket()
            ?.filterAvailableOrCompletedSuperbowl(filterForSuperbowlOnly)
            ?.map { it.toApiTicketInfo(context) }
            ?.distinctBy { it.ticketId }
            ?: emptyList(),
        disableAddToWalletAssignMessaging = eventInfo.disableAddToWalletAssignMessaging,
        isAssignEnabled = eventInfo.assignEnabled,
        didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings,
    )
}

/**
 * Builds the subtitle from the event list's date and mEventVenue, using the same format as the
 * per-ticket subtitle.
 */
internal fun TmxEventListModel.EventInfo.toDetails(context: Context) =
    buildEventSubtitle(context, mEventDate, mEventVenue)

/**
 * The receiver may be null. A null or empty list gives empty name, id and details and an empty
 * ticket list. The header fields come from the first ticket before any filtering, so they may
 * describe a ticket that the filters later remove.
 */
fun List<TmxEventTicketsResponseBody.EventTicket>?.toData(
    context: Context,
    filterForSuperbowlOnly: Boolean,
) = LocalTicketDetails(
    eventName = this?.firstOrNull()?.mEventName ?: "",
    eventId = this?.firstOrNull()?.mEventId ?: "",
    eventDetails = this?.firstOrNull()?.toDetails(context) ?: "",
    ticketInfoList = this
        ?.filterSuppressedTicket()
        ?.filterAvailableOrCompletedSuperbowl(filterForSuperbowlOnly)
        ?.map { it.toApiTicketInfo(context) }
        ?.distinctBy { it.ticketId }
        ?: listOf()
)

fun TmxEventTicketsResponseBody.EventTicket.toDetails(context: Context) =
    buildEventSubtitle(context, mEventDate, mVenue)

/**
 * Joins the formatted date and the cleaned venue with " - " only when something was already
 * appended. For example, a date that formats to "D" and venue "Arena" give "D - Arena", and a null
 * date with the same venue gives "Arena". A date that formats to an empty string adds nothing, so
 * no leading dash appears.
 */
private fun buildEventSubtitle(
    context: Context,
    eventDate: TmxEventListResponseBody.EventDate?,
    venue: String?,
) = StringBuilder().apply {
    if (eventDate != null) {
        append(eventDate.formatEventDateTime(context))
    }
    venue?.cleanText()?.let {
        if (isNotEmpty()) append(" - ")
        append(it)
    }
}.toString()

/**
 * Flattens one ticket and its delivery, branding and assign data into ApiTicketInfo.
 * daysUntilEvent falls back to 10_000 when there is no date or no start date can be parsed.
 * androidWalletJwt prefers mCombinedJwt over the delivery's JWT. Missing flags default to false
 * and missing lists to empty.
 */
fun TmxEventTicketsResponseBody.EventTicket.toApiTicketInfo(context: Context) =
    ApiTicketInfo(
        ticketId = mTicketId,
        uniqueId = mUniqueId,
        daysUntilEvent = mEventDate?.daysUntilEvent() ?: 10_000,
        ticketType = ticketTypeString,
        ticketTypeDescription = mTicketTypeDescription,
        venue = mVenue?.cleanText(),
        venueDetails = mVenueDetails?.cleanText(),
        address = streetCityRegionPostalCode,
        section = mSectionLabel,
        row = mRowLabel,
        seat = mSeatLabel,
        seatTypeString = seatTypeString,
        entryGate = entryGate ?: "",
        addedValuesCount = addedValues?.size ?: 0,
        vouchers = addedValues ?: listOf(),
        isFaceValue = mIsF2FExchangeEnabled,
        shouldShowLevelInfo = source == EventSource.MICROFLEX,
        vipColor = vipColor,
        vipText = vipText,
        importantNotes = mTicketLines ?: listOf(),
        delivery = delivery,
        ticketTextLines = ticketLines,
        seatAttributes = mSeatAttributes,
        hostV3BrandingWayFindingColor = hostV3Branding?.wayFinding?.colors?.background?.active,
        isGeneralAdmission = mGeneralAdmission,
        orderId = getOrderId(this, source),
        barcode = displayBarcode,
        ticketPrice = mTicketPrice,
        ticketPriceBreakdown = ticketPriceBreakdown ?: listOf(),
        currency = mCurrency,
        purchaseDate = mPurchaseDate?.takeIf { it.isNotBlank() }?.let {
            // Only reached for a non-blank purchase date. A null or blank value leaves
            // purchaseDate null.
            DateUtil.getFormattedDateDayMonthYear(context, it)
        },
        termsAndCondition = mTerms,
        androidWalletJwt = mCombinedJwt ?: delivery?.androidWalletJwt,
        bindingRequired = delivery?.mPlatform?.bindingRequired ?: false,
        addedToWallet = delivery?.mPlatform?.addedToWallet ?: false,
        isSender = assign?.isSender ?: false,
        eventSource = source,
        retVersion = retVersion(),
        barcodeFormat = barcodeFormat(),
        secureTokenOrBarcode = appropriateBarcodeNumber(),
        isThirdParty = source == EventSource.THIRD_PARTY,
        deliveryDate = delivery?.deliveryDate,
        isDeliveryDelayed = isInDelayedStatus,
        isIdentityEntry = isIdentityEntry,
        identityEntryInfoUrl = identityEntryInfoUrl,
        assign = assign?.toApiAssignTicket(),
        accessibleType = accessibleTypeValue,
        variantName = variantName,
        fanInfo = mFanInfo?.toApiFanInfo(),
        isAttended = isAttended,
        vendorUrl = delivery?.vendorUrl ?: "",
        vendorName = delivery?.vendorName ?: "",
        isUpgraded = isUpgraded,
        ticketBackgroundImages = ticketBackgroundImages,
        legacyEventImageUrl = mEventImageLink,
    )

/**
 * For MICROFLEX and HOST, every "cop-order-" substring is removed from mOrderId, so
 * "cop-order-123" becomes "123". All other sources, including a null source, use eventId instead.
 */
private fun getOrderId(ticketDetails: TmxEventTicketsResponseBody.EventTicket, eventSource: EventSource?): String? =
    when (eventSource) {
        EventSource.MICROFLEX, EventSource.HOST -> ticketDetails.mOrderId?.replace("cop-order-", "")
        else -> ticketDetails.eventId
    }

/**
 * Returns an empty string when DateUtil cannot format the date, which buildEventSubtitle relies on
 * to skip the separator.
 */
internal fun TmxEventListResponseBody.EventDate.formatEventDateTime(c: Context) =
    DateUtil.getFormattedDate(c, this, DateUtil.DateFormatType.DATE_FORMAT_V2) ?: ""

/**
 * Counts calendar days between today and the event date, with today taken in the event's own time
 * zone. It is not measured in 24-hour spans: at 23:50, an event at 00:30 the next day counts as 1.
 * Past events give negative values, and an unreadable start date gives null.
 */
private fun TmxEventListResponseBody.EventDate.daysUntilEvent(): Long? {
    return DateUtil.getEventStartDate(this)?.let {
        val nowWithGivenTimezone = ZonedDateTime.now(it.zone)
        ChronoUnit.DAYS.between(nowWithGivenTimezone.toLocalDate(), it.toLocalDate())
    }
}

/**
 * Because && binds tighter than ||, this reads as (!flag && available) || completedSuperbowl. With
 * the flag set, only completed Superbowl tickets remain. Without it, available tickets and
 * completed Superbowl tickets both pass.
 */
private fun List<TmxEventTicketsResponseBody.EventTicket>.filterAvailableOrCompletedSuperbowl(
    filterForSuperbowlOnly: Boolean
): List<TmxEventTicketsResponseBody.EventTicket> =
    filter { !filterForSuperbowlOnly && it.isAvailable() || it.isCompletedSuperbowlTicket() }

/**
 * The order status comparison ignores case, so "completed" also matches.
 */
private fun TmxEventTicketsResponseBody.EventTicket.isCompletedSuperbowlTicket(): Boolean =
    isSuperbowl() && mOrderStatus.equals("COMPLETED", ignoreCase = true)

/**
 * Any pending or complete transfer, or any posted, pending-posted or sold status, rules the ticket
 * out first. Otherwise, an empty barcode or an active third-party delay makes availability depend
 * on the delivery data. Example: barcode "" with mDeliveryServiceType "" is unavailable. Barcode
 * "" with a null service type is available, because the null-safe isEmpty check is not true.
 */
private fun TmxEventTicketsResponseBody.EventTicket.isAvailable(): Boolean = when {
    transferStatus == PENDING || transferStatus == COMPLETE || postingStatus == POSTED ||
            postingStatus == PENDING_POSTED || postingStatus == SOLD -> false
    (barcode?.isEmpty() == true) || (durationToDeliveryDate > 0 && isDelayed()) -> (barcode == null && delivery?.segmentType != null) || mDeliveryServiceType?.isEmpty() != true
    else -> true
}

/**
 * Case-sensitive match against the third-party status.
 */
private fun TmxEventTicketsResponseBody.EventTicket.isDelayed(): Boolean =
    delivery?.mThirdPartyStatus == "DELAYED"


/**
 * Barcode-like segment types, matched in any case, plus a null or empty segment type use the
 * secure token with the barcode as fallback. NFC uses only the barcode, and any other segment type
 * yields an empty string.
 */
fun TmxEventTicketsResponseBody.EventTicket.appropriateBarcodeNumber(): String = when {
    "BARCODE".equals(delivery?.segmentType, ignoreCase = true) ||
            "ROTATING_SYMBOLOGY".equals(delivery?.segmentType, ignoreCase = true) ||
            "NFC_ROTATING_SYMBOLOGY".equals(delivery?.segmentType, ignoreCase = true) ||
            delivery?.segmentType.isNullOrEmpty() -> secureTokenOrBarcode()

    "NFC".equals(delivery?.segmentType, ignoreCase = true) -> barcode?.takeIf { it.isNotEmpty() } ?: ""
    else -> ""
}

/**
 * Prefers a non-empty secureToken, then a non-empty barcode, and otherwise returns an empty
 * string.
 */
private fun TmxEventTicketsResponseBody.EventTicket.secureTokenOrBarcode(): String =
    delivery?.secureToken?.takeIf { it.isNotEmpty() } ?: barcode.takeIf { !it.isNullOrEmpty() } ?: ""

/**
 * Maps the network enum onto the model enum. A missing delivery or any other value maps to
 * UNKNOWN.
 */
private fun TmxEventTicketsResponseBody.EventTicket.retVersion(): RetVersion {
    return when (delivery?.retVersion) {
        TmxEventTicketsResponseBody.Delivery.RetVersion.DEFAULT -> RetVersion.DEFAULT
        TmxEventTicketsResponseBody.Delivery.RetVersion.SIGNED -> RetVersion.SIGNED
        TmxEventTicketsResponseBody.Delivery.RetVersion.SUPPRESSED -> RetVersion.SUPPRESSED
        else -> RetVersion.UNKNOWN
    }
}

/**
 * Same mapping pattern as retVersion. A null delivery or an unlisted format becomes UNKNOWN.
 */
private fun TmxEventTicketsResponseBody.EventTicket.barcodeFormat(): BarcodeFormat {
    return when (delivery?.barcodeFormat) {
        TmxEventTicketsResponseBody.Delivery.BarcodeFormat.PDF_417 -> BarcodeFormat.PDF_417
        TmxEventTicketsResponseBody.Delivery.BarcodeFormat.QR_CODE -> BarcodeFormat.QR_CODE
        TmxEventTicketsResponseBody.Delivery.BarcodeFormat.AZTEC -> BarcodeFormat.AZTEC
        else -> BarcodeFormat.UNKNOWN
    }
}

/**
 * Keeps a ticket only when every condition holds. The delivery service type checks are exact,
 * case-sensitive comparisons. PENDING_POSTED is not excluded here, but isAvailable rejects it
 * later when the Superbowl path does not apply.
 */
private fun List<TmxEventTicketsResponseBody.EventTicket>.filterSuppressedTicket(): List<TmxEventTicketsResponseBody.EventTicket> =
    filter {
        !it.mThirdPartyResale &&
                it.postingStatus != POSTED &&
                it.postingStatus != SOLD &&
                it.transferStatus != COMPLETE &&
                it.transferStatus != PENDING &&
                it.mDeliveryServiceType != "MAIL" &&
                it.mDeliveryServiceType != "PRINTER" &&
                it.mDeliveryServiceType != "BOXOFFICE" &&
                it.mDeliveryServiceType != "CREDITCARD" &&
                !it.hasThirdPartyPrimaryDelivery() &&
                !it.isVoidedOrder &&
                it.installmentPlan == null
    }

/**
 * The URL delivery type counts only when barcodeUrl is non-empty. The email and will-call types
 * count regardless of the URL.
 */
private fun TmxEventTicketsResponseBody.EventTicket.hasThirdPartyPrimaryDelivery(): Boolean {
    val type = delivery?.deliveryType
    return (type == "thirdPartyPrimaryUrl" && !barcodeUrl.isNullOrEmpty()) ||
            type == "thirdPartyPrimaryEmail" ||
            type == "thirdPartyPrimaryWillCall"
}

/**
 * Copies the assign fields. A null recipient or sender stays null rather than producing an empty
 * object.
 */
private fun AssignSecureTicket.toApiAssignTicket(): ApiAssignTicket =
    ApiAssignTicket(
        id = this.id,
        status = this.status,
        recipient = this.recipient?.toApiRecipientTicket(),
        sender = this.sender?.toApiSenderTicket(),
        dependant = this.dependant,
        assignType = this.assignType
    )

/**
 * One-to-one copy of the recipient's contact fields.
 */
private fun AssignSecureTicket.Recipient.toApiRecipientTicket(): ApiRecipientTicket =
    ApiRecipientTicket(
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        phone = this.phone
    )

/**
 * One-to-one copy of the sender's contact fields.
 */
private fun Sender.toApiSenderTicket(): ApiSenderTicket =
    ApiSenderTicket(
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        phone = this.phone
    )

/**
 * One-to-one copy of the fan's identity and email fields.
 */
private fun TmxEventTicketsResponseBody.FanInfo.toApiFanInfo(): ApiFanInfo =
    ApiFanInfo(
        id = this.id,
        title = this.title,
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email
    )
