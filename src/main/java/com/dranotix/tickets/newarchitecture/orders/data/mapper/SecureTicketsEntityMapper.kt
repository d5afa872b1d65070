package com.dranotix.tickets.newarchitecture.orders.data.mapper

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiEvent
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiEventInfo
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiLegacyEventData
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiOrder
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventInfo
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.LegacyEventData
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import com.dranotix.tickets.newarchitecture.orders.domain.TicketType
import com.dranotix.tickets.newarchitecture.orders.domain.UpgradeIneligibilityReason
import com.dranotix.tickets.newarchitecture.orders.domain.redirect.toRedirectInfo
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.DateUtil
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/**
 * Used only by the warnings logged in parseUpgradeIneligibilityReason.
 */
private const val TAG = "SecureTicketsEntityMapper"
/**
 * Reverse index of toApiValue, built once when the file is loaded: each enum entry is keyed by its
 * API string, so "RESALE_PENDING" finds ResalePending. Because the when in toApiValue is
 * exhaustive, a new entry cannot be added without giving it a string. If two entries ever returned
 * the same string, associateBy would keep only the last one.
 */
private val upgradeIneligibilityReasonByApiValue = UpgradeIneligibilityReason.entries.associateBy { it.toApiValue() }

/**
 * A missing ticket id becomes "" rather than dropping the ticket. hasUpgradeEligibilityData
 * records only whether the eligibility object was present, not its content. The three label
 * overrides always produce a SuppressedLabel, even when the raw label is null. Recipient falls
 * back to the transfer's recipient field by field.
 */
fun TmxEventTicketsResponseBody.EventTicket.toOrderTicket() = Ticket(
    id = this.mTicketId ?: "",
    isScanned = isAttended,
    transferStatus = parseTransferStatus(transferStatus),
    orderStatus = parseOrderStatus(mOrderStatus),
    assignStatus = parseAssignStatus(assignStatus),
    postingStatus = parsePostingStatus(postingStatus),
    exchangeStatus = parseExchangeStatus(exchangeStatus),
    moreActionsStatus = parseMoreActionsStatus(moreActionsStatus),
    vipText = vipText ?: "",
    thirdPartyResale = mThirdPartyResale,
    thirdPartySeatQty = mThirdPartySeatQty,
    isVoidedOrder = isVoidedOrder,
    ticketType = parseTicketType(mTicketType),
    ticketTypeDescription = mTicketTypeDescription ?: "",
    isOrderEligibleForUpgrade = isOrderEligibleForUpgrade,
    hasUpgradeEligibilityData = orderUpgradeEligibility != null,
    isUpgraded = isUpgraded,
    isInDelayedStatus = isInDelayedStatus,
    installmentPlanManagementUrl = installmentPlan?.managementURL,
    isFakeTicket = isFakeTicket,
    sectionLabel = mSectionLabel,
    priceCodes = metadata?.segmentation?.priceCodes,
    rowLabel = mRowLabel,
    seatLabel = mSeatLabel,
    sectionLabelOverride = mSectionLabelOverride.toTicketLabelOverride(),
    rowLabelOverride = mRowLabelOverride.toTicketLabelOverride(),
    seatLabelOverride = mSeatLabelOverride.toTicketLabelOverride(),
    recipient = parseRecipient(recipient, mTransfer),
    deliveryInfo = parseDelivery(delivery, mDeliveryServiceType, durationToDeliveryDate),
    postingInfo = parsePosting(mPosting),
    assignInfo = parseAssignInfo(assign),
    eventDate = DateUtil.getEventStartDate(mEventDate),
    isStreamingEvent = mStreamingEvent,
    isGeneralAdmission = mGeneralAdmission
)

/**
 * Tickets are grouped by mOrderId, and every ticket with a null id is put in a single order keyed
 * "". groupBy keeps keys and tickets in first-seen order. For example, tickets with ids A, B, A,
 * null give orders A (two tickets), B (one) and "" (one), before the sort on voided orders. No
 * group is ever empty, so tickets.all is never true by default and firstOrNull always finds a
 * ticket.
 */
internal fun TicketsFetcher.Response.toData(): ApiEvent {
    // purchaseDate, encodedOrderId and the upgrade reason come from the first ticket of each group
    // only. encodedOrderId falls back to the host order whose display id equals the group key;
    // displayOrderId comes only from host orders and is null when none matches. The upgrade reason
    // is null when that first ticket is voided, so parseUpgradeIneligibilityReason is never called
    // for it.
    val orders =
        ticketInfoList.orEmpty().groupBy { secureTicketItem -> secureTicketItem.mOrderId.orEmpty() }
            .map { (orderId, tickets) ->
                ApiOrder(
                    id = orderId,
                    eventId = eventInfo.mEventId,
                    sourceType = parseSourceType(eventInfo.mSource),
                    purchaseDate = parseDateTimeSafe(tickets.firstOrNull()?.mPurchaseDate),
                    tickets = tickets.map { it.toOrderTicket() },
                    receiptUrl = "https://www.google.com",
                    encodedOrderId = tickets.firstOrNull()?.mEncodedOrderId
                        ?: eventInfo.mHostOrders?.firstOrNull { it.mDisplayOrderId == orderId }?.mEncodedOrderId,
                    displayOrderId = eventInfo.mHostOrders?.firstOrNull { it.mDisplayOrderId == orderId }?.mDisplayOrderId,
                    hostEventId = eventInfo.mHostEventId,
                    isVoidedOrder = tickets.all { it.isVoidedOrder },
                    uniqueID = eventInfo.tapEventId.orEmpty(),
                    upgradeIneligibilityReason = tickets
                        .firstOrNull()
                        ?.takeUnless { it.isVoidedOrder }
                        ?.let { ineligibleTicket ->
                            parseUpgradeIneligibilityReason(
                                isEligible = ineligibleTicket.isOrderEligibleForUpgrade,
                                orderUpgradeIneligibilityReason = ineligibleTicket.orderUpgradeIneligibilityReason
                            )
                        }
                )
            // orders made up only of voided tickets go last
            }.sortedBy { order -> order.tickets.all { it.isVoidedOrder } }
    // Missing text fields become "". startingDate is parsed from the raw date-time string, while
    // eventDate keeps the raw date object unchanged. venuePostalCode and eventZipCode are both
    // filled from the same postal code. walletJWT uses the first ticket only: its combined JWT,
    // else its delivery wallet JWT, else "". The legacy data keeps the raw response lists next to
    // the mapped orders.
    return ApiEvent(
        id = eventInfo.mEventId ?: "",
        imageUrl = eventInfo.mEventImageLink ?: "",
        venue = eventInfo.mEventVenue ?: "",
        displayName = eventInfo.mEventName ?: "",
        startingDate = parseDateTimeSafe(eventInfo.mEventDate?.mDateTime),
        eventDate = eventInfo.mEventDate,
        orders = orders,
        eventInfo = ApiEventInfo(
            sourceType = parseSourceType(eventInfo.mSource),
            tapEventId = eventInfo.tapEventId.orEmpty(),
            eventName = eventInfo.mEventName.orEmpty(),
            eventDate = eventInfo.mEventDate?.mDate.orEmpty(),
            numberOfTickets = eventInfo.mTicketCount,
            isResale = eventInfo.mThirdPartyResale,
            venueId = eventInfo.mEventVenueId.orEmpty(),
            venueName = eventInfo.mEventVenue.orEmpty(),
            venuePostalCode = eventInfo.mEventVenuePostalCode.orEmpty(),
            eventCityWithRegion = eventInfo.cityWithRegion.orEmpty(),
            eventZipCode = eventInfo.mEventVenuePostalCode.orEmpty(),
            country = eventInfo.mCountry.orEmpty(),
            primaryArtistId = eventInfo.mArtistId.orEmpty(),
            primaryArtistName = eventInfo.mArtistName.orEmpty(),
            isAttendeeBannerEnabled = eventInfo.isAttendeeBannerEnabled,
            artistId = eventInfo.mArtistId,
            lat = eventInfo.latitude,
            long = eventInfo.longitude,
            disableAddOns = eventInfo.disableAddOns,
            eventUrl = eventInfo.mEventUrl,
            upsellLandingPageUrl = eventInfo.upsellLandingPageUrl,
            redirectInfo = eventInfo.redirect.toRedirectInfo()
        ),
        legacyEventData = ApiLegacyEventData(
            eventInfo = eventInfo,
            eventTickets = ticketInfoList.orEmpty(),
            transferableTickets = transferableTickets.orEmpty(),
            eventDetails = eventDetails,
            didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings,
            walletJWT = ticketInfoList?.firstOrNull()?.let { it.mCombinedJwt ?: it.delivery?.androidWalletJwt }.orEmpty()
        )
    )
}

/**
 * Copies every field one to one; tickets are already domain Tickets because toData mapped them
 * through toOrderTicket.
 */
fun ApiOrder.toDomain() = Order(
    id = id,
    eventId = eventId,
    sourceType = sourceType,
    purchaseDate = purchaseDate,
    tickets = tickets,
    receiptUrl = receiptUrl,
    encodedOrderId = encodedOrderId,
    displayOrderId = displayOrderId,
    hostEventId = hostEventId,
    isVoidedOrder = isVoidedOrder,
    uniqueID = uniqueID,
    upgradeIneligibilityReason = upgradeIneligibilityReason
)

/**
 * A field-by-field copy; no value is changed or defaulted here, because toData already did that.
 */
internal fun ApiEventInfo.toDomain() = EventInfo(
    sourceType = sourceType,
    tapEventId = tapEventId,
    eventName = eventName,
    eventDate = eventDate,
    numberOfTickets = numberOfTickets,
    isResale = isResale,
    venueId = venueId,
    venueName = venueName,
    venuePostalCode = venuePostalCode,
    eventCityWithRegion = eventCityWithRegion,
    eventZipCode = eventZipCode,
    country = country,
    primaryArtistId = primaryArtistId,
    primaryArtistName = primaryArtistName,
    isAttendeeBannerEnabled = isAttendeeBannerEnabled,
    artistId = artistId,
    lat = lat,
    long = long,
    disableAddOns = disableAddOns,
    eventUrl = eventUrl,
    upsellLandingPageUrl = upsellLandingPageUrl,
    redirectInfo = redirectInfo
)

/**
 * didDeviceBindingFailDueToTooManyBindings and walletJWT are read from the legacy data and exposed
 * both on Event and inside its LegacyEventData.
 */
internal fun ApiEvent.toDomain() = Event(
    id = id,
    imageUrl = imageUrl,
    venue = venue,
    displayName = displayName,
    startingDate = startingDate,
    eventDate = eventDate,
    orders = orders.map { it.toDomain() },
    eventInfo = eventInfo.toDomain(),
    legacyEventData = legacyEventData.toDomain(),
    didDeviceBindingFailDueToTooManyBindings = legacyEventData.didDeviceBindingFailDueToTooManyBindings,
    walletJWT = legacyEventData.walletJWT
)

/**
 * A plain copy that keeps the raw response objects, so the legacy fields hold the same data the
 * mapper read from.
 */
internal fun ApiLegacyEventData.toDomain() = LegacyEventData(
    eventInfo = eventInfo,
    eventTickets = eventTickets,
    transferableTickets = transferableTickets,
    eventDetails = eventDetails,
    didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings,
    walletJWT = walletJWT
)

/**
 * Returns null for null, blank or unparseable input instead of throwing. A value ending in Z is
 * parsed with its offset and then the offset is dropped, not converted, so the time stays as
 * written in UTC. A value with a numeric offset such as +02:00 does not end in Z, fails
 * LocalDateTime.parse and yields null.
 */
fun parseDateTimeSafe(date: String?): LocalDateTime? {
    return if (date.isNullOrBlank()) {
        null
    } else {
        // Only DateTimeParseException is caught; both parse calls throw that type for malformed
        // text, and the blank check has already ruled out null.
        try {
            // toLocalDateTime keeps the UTC wall-clock fields; there is no conversion to the
            // device time zone.
            if (date.endsWith("Z")) {
                OffsetDateTime.parse(date).toLocalDateTime()
            } else {
                LocalDateTime.parse(date)
            }
        } catch (e: DateTimeParseException) {
            null
        }
    }
}

/**
 * All three third-party sources fall into UNKNOWN along with null. The when covers every
 * EventSource value without an else, so a new source will not compile until it is mapped here.
 */
fun parseSourceType(source: EventSource?): EventSourceType {
    return when (source) {
        EventSource.HOST -> EventSourceType.HOST
        EventSource.ARCHTICS -> EventSourceType.ARCHTICS
        EventSource.MICROFLEX -> EventSourceType.MICROFLEX
        EventSource.THIRD_PARTY -> EventSourceType.UNKNOWN
        EventSource.SPORTXR -> EventSourceType.SPORTXR
        EventSource.THIRD_PARTY_PRIMARY -> EventSourceType.UNKNOWN
        EventSource.THIRD_PARTY_AGENT -> EventSourceType.UNKNOWN
        null -> EventSourceType.UNKNOWN
    }
}

/**
 * Unspecified is matched with "is" because it carries the raw text into the domain type. The other
 * cases are single instances; a copy read back from the stored tickets is resolved to them.
 */
fun parseTicketType(ticketType: TmxEventTicketsResponseBody.EventTicket.TicketType?): TicketType? {
    return when (ticketType) {
        is TmxEventTicketsResponseBody.EventTicket.TicketType.Unspecified -> TicketType.Unspecified(ticketType.text)
        TmxEventTicketsResponseBody.EventTicket.TicketType.AllocatedTicket -> TicketType.AllocatedTicket
        TmxEventTicketsResponseBody.EventTicket.TicketType.EventTicket -> TicketType.EventTicket
        TmxEventTicketsResponseBody.EventTicket.TicketType.Membership -> TicketType.Membership
        TmxEventTicketsResponseBody.EventTicket.TicketType.SeasonTicket -> TicketType.SeasonTicket
        TmxEventTicketsResponseBody.EventTicket.TicketType.Unknown -> TicketType.Unknown
        TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell -> TicketType.Upsell
        TmxEventTicketsResponseBody.EventTicket.TicketType.Vip -> TicketType.Vip
        TmxEventTicketsResponseBody.EventTicket.TicketType.Reserved -> TicketType.Reserved
        // A missing type stays null, unlike the exchange and more-actions statuses, which fall
        // back to NOT_AVAILABLE.
        null -> null
    }
}

/**
 * A one-to-one map from the wire posting status to the domain enum; null input gives null, and the
 * when has no else, so a new wire value must be mapped here.
 */
fun parsePostingStatus(postingStatus: TmxEventTicketsResponseBody.EventTicket.PostingStatus?): Ticket.PostingStatus? {
    return when (postingStatus) {
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE -> Ticket.PostingStatus.AVAILABLE
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.NOT_AVAILABLE -> Ticket.PostingStatus.NOT_AVAILABLE
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED -> Ticket.PostingStatus.POSTED
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED -> Ticket.PostingStatus.PENDING_POSTED
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_CANCELLED -> Ticket.PostingStatus.PENDING_CANCELLED
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.CANCELLED -> Ticket.PostingStatus.CANCELLED
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_SOLD -> Ticket.PostingStatus.PENDING_SOLD
        TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD -> Ticket.PostingStatus.SOLD
        null -> null
    }
}

/**
 * Only two assign states exist on the wire; null stays null, so callers can tell "unknown" from
 * NOT_AVAILABLE.
 */
fun parseAssignStatus(assignStatus: TmxEventTicketsResponseBody.EventTicket.AssignStatus?): Ticket.AssignStatus? {
    return when (assignStatus) {
        TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE -> Ticket.AssignStatus.AVAILABLE
        TmxEventTicketsResponseBody.EventTicket.AssignStatus.NOT_AVAILABLE -> Ticket.AssignStatus.NOT_AVAILABLE
        null -> null
    }
}

/**
 * A one-to-one map, with null kept as null; the when has no else, so a new wire value forces a
 * change here.
 */
fun parseTransferStatus(transferStatus: TmxEventTicketsResponseBody.EventTicket.TransferStatus?): Ticket.TransferStatus? {
    return when (transferStatus) {
        TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE -> Ticket.TransferStatus.AVAILABLE
        TmxEventTicketsResponseBody.EventTicket.TransferStatus.NOT_AVAILABLE -> Ticket.TransferStatus.NOT_AVAILABLE
        TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE -> Ticket.TransferStatus.INELIGIBLE
        TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING -> Ticket.TransferStatus.PENDING
        TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE -> Ticket.TransferStatus.COMPLETE
        null -> null
    }
}

/**
 * Matching is exact and case-sensitive, and the wire value "TICKET_NOTIFICATION" maps to
 * NOTIFICATION. Any other string, lowercase forms and null all give null.
 */
fun parseOrderStatus(orderStatus: String?): Ticket.OrderStatus? {
    return when (orderStatus) {
        "CONFIRMED" -> Ticket.OrderStatus.CONFIRMED
        "TICKET_NOTIFICATION" -> Ticket.OrderStatus.NOTIFICATION
        "REFUNDED" -> Ticket.OrderStatus.REFUNDED
        "COMPLETED" -> Ticket.OrderStatus.COMPLETED
        "FAILED" -> Ticket.OrderStatus.FAILED
        else -> null
    }
}

/**
 * Kotlin's nullable String.equals returns false for a null receiver, so null and any text other
 * than exactly "AVAILABLE" give NOT_AVAILABLE; the result is never null.
 */
fun parseExchangeStatus(exchangeStatus: String?): Ticket.ExchangeStatus {
    return if (exchangeStatus.equals("AVAILABLE")) {
        Ticket.ExchangeStatus.AVAILABLE
    } else {
        Ticket.ExchangeStatus.NOT_AVAILABLE
    }
}

/**
 * Same rule as parseExchangeStatus: only an exact, case-sensitive "AVAILABLE" counts, and null
 * gives NOT_AVAILABLE.
 */
fun parseMoreActionsStatus(moreActionsStatus: String?): Ticket.MoreActionsStatus {
    return if (moreActionsStatus.equals("AVAILABLE")) {
        Ticket.MoreActionsStatus.AVAILABLE
    } else {
        Ticket.MoreActionsStatus.NOT_AVAILABLE
    }
}

/**
 * Each field is chosen on its own: the direct recipient first, then the transfer's recipient, then
 * "". So a direct recipient with only a first name and a transfer recipient with an email produce
 * a mixed result. Phone is always null here, while parseAssignInfo fills it.
 */
fun parseRecipient(
    recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?,
    transfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem?
): Ticket.Recipient {
    return Ticket.Recipient(
        firstName = recipient?.mFirstName ?: transfer?.recipient?.mFirstName ?: "",
        lastName = recipient?.mLastName ?: transfer?.recipient?.mLastName ?: "",
        email = recipient?.mEmail ?: transfer?.recipient?.mEmail ?: "",
        phone = null
    )
}

/**
 * With no delivery object, every string field is "" and the type is null. The service type needs
 * an exact, case-sensitive match and is null for any other value. durationToDeliveryDate is passed
 * through unchanged.
 */
fun parseDelivery(
    delivery: TmxEventTicketsResponseBody.Delivery?,
    mDeliveryServiceType: String?,
    durationToDeliveryDate: Long
): Ticket.DeliveryInfo {
    return Ticket.DeliveryInfo(
        type = parseDeliveryType(delivery),
        serviceType = when (mDeliveryServiceType) {
            "CREDITCARD" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.CREDIT_CARD
            "MAIL" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.SENT_BY_MAIL
            "NONE" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.NONE
            "BOXOFFICE" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.BOX_OFFICE
            "PRINTER" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.PRINT_AT_HOME
            "UNKNOWN" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.UNKNOWN
            else -> null
        },
        date = delivery?.deliveryDate ?: "",
        thirdPartyUrl = delivery?.mThirdPartyUrl ?: "",
        trackingNumberUPS = delivery?.mUPSTrackingNumber ?: "",
        streamUrl = delivery?.mStreamUrl ?: "",
        durationToDeliveryDate = durationToDeliveryDate,
        barcodeUrl = delivery?.mBarcodeUrl ?: "",
        vendorUrl = delivery?.vendorUrl ?: "",
        vendorName = delivery?.vendorName ?: ""
    )
}

/**
 * Branch order matters. The first branch needs both the vendor flag and its type; a vendor
 * delivery with any other type falls through to the later checks, and a non-vendor delivery with
 * that first type matches nothing and gives null. All matches are case-sensitive, and the last
 * three wire values are camelCase.
 */
private fun parseDeliveryType(delivery: TmxEventTicketsResponseBody.Delivery?): Ticket.DeliveryInfo.DeliveryInfoType? {
    val deliveryType = delivery?.deliveryType
    val isVendorTicket = delivery?.isVendorTicket == true
    return when {
        isVendorTicket && deliveryType == "PARKWHIZ" -> Ticket.DeliveryInfo.DeliveryInfoType.PARKWHIZ
        deliveryType == "FLASH" -> Ticket.DeliveryInfo.DeliveryInfoType.FLASH_SEAT
        deliveryType == "WILLCALL" -> Ticket.DeliveryInfo.DeliveryInfoType.SUPERBOWL
        deliveryType == "UPS" -> Ticket.DeliveryInfo.DeliveryInfoType.UPS
        deliveryType == "MOBILE_TRANSFER" -> Ticket.DeliveryInfo.DeliveryInfoType.MOBILE_TRANSFER
        deliveryType == "THIRDPARTY" -> Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY
        deliveryType == "thirdPartyPrimaryUrl" -> Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_URL
        deliveryType == "thirdPartyPrimaryEmail" -> Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_EMAIL
        deliveryType == "thirdPartyPrimaryWillCall" -> Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_WILL_CALL
        else -> null
    }
}

/**
 * Always returns a PostingInfo, even when there is no posting, with every string empty. soldDate
 * is filled from the posting's add time. Amounts stay strings and are not parsed, so "" stands for
 * a missing price.
 */
fun parsePosting(posting: TmxPostingDetailsResponseBody.TmxPostingItem?): Ticket.PostingInfo {
    val addDatetime = posting?.addDatetime.orEmpty()

    val currency = posting?.ticketPrice?.currency.orEmpty()
    val price = posting?.ticketPrice?.amount.orEmpty()
    val fullPrice = Ticket.Price(currency, price)

    val actualCurrency = posting?.buyerPrice?.currency.orEmpty()
    val actualPrice = posting?.buyerPrice?.amount.orEmpty()
    val discountedPrice = Ticket.Price(actualCurrency, actualPrice)
    return Ticket.PostingInfo(
        soldDate = addDatetime,
        ticketPrice = fullPrice,
        buyerPrice = discountedPrice
    )
}

/**
 * Returns null only when there is no assign data. The inner return leaves the whole function with
 * the same value the let would give. Recipient fields, phone included, become "" when absent, so a
 * present assign always has a full recipient. assignType needs an exact "SELF" or "OTHER" and is
 * otherwise null.
 */
fun parseAssignInfo(assign: AssignSecureTicket?) : Ticket.AssignInfo?{
    return assign?.let {
        return Ticket.AssignInfo(
            assignType = when (it.assignType) {
                "SELF" -> Ticket.AssignInfo.AssignType.SELF
                "OTHER" -> Ticket.AssignInfo.AssignType.OTHER
                else -> null
            },
            recipient = Ticket.Recipient(
                firstName = it.recipient?.firstName.orEmpty(),
                lastName = it.recipient?.lastName.orEmpty(),
                email = it.recipient?.email.orEmpty(),
                phone = it.recipient?.phone.orEmpty()
            ),
            isDependent = it.dependant,
            status = when {
                // Unlike the other status parsers, these checks ignore case, so "pending" gives
                // PENDING. A null or unrecognised status gives NOT_AVAILABLE, never null.
                it.status.equals("AVAILABLE", ignoreCase = true) -> Ticket.AssignInfo.Status.AVAILABLE
                it.status.equals("PENDING", ignoreCase = true) -> Ticket.AssignInfo.Status.PENDING
                it.status.equals("ACCEPTED", ignoreCase = true) -> Ticket.AssignInfo.Status.ACCEPTED
                it.status.equals("SCANNED", ignoreCase = true) -> Ticket.AssignInfo.Status.SCANNED
                else -> Ticket.AssignInfo.Status.NOT_AVAILABLE
            },
            isSender = it.isSender,
            hasSender = it.sender != null
        )
    }
}

/**
 * Always builds a label, even when the receiver is null; both fields are then null, so callers
 * check suppressed and value rather than the label itself.
 */
fun TmxEventTicketsResponseBody.EventTicket.SuppressedLabel?.toTicketLabelOverride(): Ticket.SuppressedLabel =
    Ticket.SuppressedLabel(
        suppressed = this?.mSuppressed,
        value = this?.mValue
    )

/**
 * Each string must stay unique, because upgradeIneligibilityReasonByApiValue reverses this map to
 * read server values.
 */
fun UpgradeIneligibilityReason.toApiValue(): String {
    return when (this) {
        UpgradeIneligibilityReason.EventInThePast -> "EVENT_IN_THE_PAST"
        UpgradeIneligibilityReason.NotSeatOwner -> "NOT_SEAT_OWNER"
        UpgradeIneligibilityReason.TransferPending -> "TRANSFER_PENDING"
        UpgradeIneligibilityReason.UpgradeOfferNotAvailable -> "UPGRADE_OFFER_NOT_AVAILABLE"
        UpgradeIneligibilityReason.UpgradeOfferInTheFuture -> "UPGRADE_OFFER_IN_THE_FUTURE"
        UpgradeIneligibilityReason.ResalePending -> "RESALE_PENDING"
        UpgradeIneligibilityReason.ResaleTransferPending -> "RESALE_TRANSFER_PENDING"
        UpgradeIneligibilityReason.ResalePurchased -> "RESALE_PURCHASED"
        UpgradeIneligibilityReason.TransferRecipient -> "TRANSFER_RECIPIENT"
        UpgradeIneligibilityReason.Generic -> "GENERIC"
        UpgradeIneligibilityReason.Unknown -> "UNKNOWN"
    }
}

/**
 * An eligible order gives null whatever reason is sent. An ineligible order always gets a reason:
 * Generic with a warning when the text is null or blank. Otherwise the text is upper-cased and
 * looked up, so "resale_pending" gives ResalePending, and an unrecognised value such as "FOO"
 * gives Generic with a warning. "GENERIC" and "UNKNOWN" are resolved without a warning.
 */
fun parseUpgradeIneligibilityReason(
    isEligible: Boolean,
    orderUpgradeIneligibilityReason: String?
): UpgradeIneligibilityReason? {
    if (isEligible) {
        return null
    }

    if (orderUpgradeIneligibilityReason.isNullOrBlank()) {
        val reason = UpgradeIneligibilityReason.Generic
        TMLog.w(TAG, "Missing upgrade ineligibility reason for ineligible order")
        return reason
    }

    // uppercase() uses the invariant locale, so the lookup does not depend on the device language.
    return upgradeIneligibilityReasonByApiValue[orderUpgradeIneligibilityReason.uppercase()] ?: run {
        val reason = UpgradeIneligibilityReason.Generic
        TMLog.w(TAG, "Unknown upgrade ineligibility reason: $orderUpgradeIneligibilityReason")
        reason
    }
}
