/*
 * Converts a domain TicketInfo into the TicketUIItem model that the ticket details UI renders. The
 * mapper's invoke is the entry point. It first settles the barcode-or-messaging state through
 * barcodeOrAlternate, then derives barcode visibility from that result. It then fills each section
 * of the UI item through extension helpers that derive seat, wayfinding, wallet, fan, price,
 * voucher and image values. Header styling for both the ticket and its vouchers goes through the
 * createHeaderUI overloads. Region, Archtics-only and empty-assertion settings from ConfigManager,
 * plus the SDK's client colors, steer several of these choices; the mapper keeps no state of its
 * own between calls.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome
import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.resolveBreakdownLabel
import com.dranotix.tickets.event_tickets.slotAspectRatio
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.TicketType
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.FanInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.isParkwhiz
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetHelpCenterStringUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldHideBarcodeAfterEntryUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldShowAssignInfoUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.AssignmentInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.FanInfoUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.OrderInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketImage
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketPriceBreakdownUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VenueInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherDisplayInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.WalletConfig
import com.dranotix.tickets.newarchitecture.util.parseColorString
import com.dranotix.tickets.newarchitecture.util.TimeFormatProvider
import com.dranotix.tickets.newarchitecture.util.text.toTitleCase
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.time.ZonedDateTime
import org.koin.core.annotation.Factory

/**
 * Compared against daysUntilEvent in barcodeOrAlternate. When there is no delivery date, a ticket
 * more than this many days out is not sent to fan support.
 */
private const val RET_TIME_WINDOW_MIN = 3L

/**
 * Gradient stops for face-value headers. The first stop alone decides the header's content color,
 * so reordering the list changes text contrast.
 */
private val FACE_VALUE_GRADIENT_COLORS = listOf(
    Color(0xFFAC2DEE),
    Color(0xFFD0006F),
    Color(0xFFF33856),
)

/**
 * Branch order sets priority: a wayfinding color always wins, even on face-value tickets, then the
 * face-value gradient, then the fallback color. Content color is always the contrasting monochrome
 * of the background's color; for the gradient, that is its first stop.
 */
internal fun createHeaderUI(
    wayfindingColor: Color?,
    isFaceValue: Boolean,
    fallbackColor: Color,
): HeaderUI = when {
    wayfindingColor != null -> HeaderUI(
        background = SolidColor(wayfindingColor),
        contentColor = wayfindingColor.toContrastingMonochrome(),
        wayfindingColor = wayfindingColor
    )
    isFaceValue -> HeaderUI(
        background = Brush.horizontalGradient(FACE_VALUE_GRADIENT_COLORS),
        contentColor = FACE_VALUE_GRADIENT_COLORS.first().toContrastingMonochrome(),
        wayfindingColor = null
    )
    else -> HeaderUI(
        background = SolidColor(fallbackColor),
        contentColor = fallbackColor.toContrastingMonochrome(),
        wayfindingColor = null
    )
}

@Factory
internal class TicketItemUIMapper(
    private val timeFormatProvider: TimeFormatProvider,
    private val getHelpCenterStringUseCase: GetHelpCenterStringUseCase,
    private val shouldShowAssignInfoUseCase: ShouldShowAssignInfoUseCase,
    private val shouldHideBarcodeAfterEntryUseCase: ShouldHideBarcodeAfterEntryUseCase,
    private val configManager: ConfigManager,
) {

    /**
     * The barcode state must be computed before visibility, because visibility depends on whether
     * that state is a plain Barcode and on whether the ticket was attended. createHeaderUI with a
     * color argument resolves to the private member overload, which supplies the client fallback
     * color.
     */
    operator fun invoke(item: TicketInfo): TicketUIItem {
        val barcodeOrAlternate = barcodeOrAlternate(item)
        val mapToBarcodeVisibility = shouldHideBarcodeAfterEntryUseCase(
                isBarcodeAvailable = barcodeOrAlternate is BarcodeOrMessaging.Barcode,
                isAttended = item.isAttended,
        ).toBarcodeVisibility()
        // Row and seat are nulled together for the GA cases listed in
        // shouldSuppressRowAndSeatForGA. The section is always kept.
        val suppressGeneralAdmissionRowAndSeat = item.shouldSuppressRowAndSeatForGA()

        return TicketUIItem(
            id = item.id,
            daysToEvent = item.daysUntilEvent,
            seatInfo = SeatInfo(
                section = item.section,
                row = if (suppressGeneralAdmissionRowAndSeat) null else item.row,
                seat = if (suppressGeneralAdmissionRowAndSeat) null else item.seat,
                isGeneralAdmission = item.isGeneralAdmission,
            ),
            ticketTypeInfo = TicketTypeInfo(
                type = item.ticketType,
                typeDescription = item.ticketTypeDescription,
                variantName = item.variantName,
                seatTypeString = item.seatTypeString,
                ticketSeatType = item.toTicketSeatType(),
            ),
            venueInfo = VenueInfo(
                venue = item.venue,
                venueDetails = item.venueDetails,
                address = item.address,
                shouldShowLevelInfo = item.shouldShowLevelInfo,
                wayfinding = item.toWayfinding(),
            ),
            barcodeConfig = BarcodeConfig(
                barcode = item.barcode,
                barcodeOrMessaging = barcodeOrAlternate,
                visibilityType = mapToBarcodeVisibility,
                isIdentityEntry = item.isIdentityEntry,
                identityEntryInfoUrl = item.identityEntryInfoUrl,
                isFaceValue = item.isFaceValue,
                headerUI = createHeaderUI(
                    color = item.toWayfinding().backgroundColor,
                    isFaceValue = item.isFaceValue,
                ),
            ),
            walletConfig = WalletConfig(
                androidWalletJwt = item.androidWalletJwt,
                canDisplayGoogleWallet = item.toCanDisplayGoogleWallet(),
                canDisplaySaveToPhone = item.toCanDisplaySaveToPhone(),
                saveToWalletUri = item.toSaveToWalletUri(),
                addedToWallet = item.addedToWallet,
            ),
            assignmentInfo = AssignmentInfo (
                shouldShowAssignInfo = item.assign?.let { shouldShowAssignInfoUseCase(it) },
                bindingRequired = item.bindingRequired,
                isSender = item.isSender,
                fanInfo = item.fanInfo?.toFanInfoUI()
            ),
            orderInfo = OrderInfo(
                orderId = item.orderId,
                totalTicketPrice = item.ticketPriceBreakdown.sumOf { it.amount?.toDoubleOrNull() ?: 0.0 },
                ticketPriceBreakdown = item.ticketPriceBreakdown.map { it.toTicketPriceBreakdownUI() },
                purchaseDate = item.purchaseDate,
            ),
            vouchers = item.vouchers.map { it.toVoucherUI(item.toWayfinding().backgroundColor) },
            importantNotes = item.importantNotes,
            terms = item.terms,
            delivery = item.delivery,
            ticketTextLines = item.ticketTextLines,
            seatAttributes = item.seatAttributes,
            accessibleType = item.accessibleType,
            helpCenterURL = getHelpCenterStringUseCase(),
            isInternationalHostGA = item.isInternationalHostGA(),
            isParkwhiz = item.isParkwhiz(),
            vendorUrl = item.vendorUrl,
            isUpgraded = item.isUpgraded,
            image = item.toTicketImage(),
        )
    }

    /**
     * Maps [TicketInfo.ticketBackgroundImages] to a [TicketImage].
     *
     * Only the first background image is considered. Orientation is read from the image's own
     * `aspectRatio`; a null ratio defaults to Horizontal.
     *
     * - Portrait **and** a non-null URL: [TicketImage.Vertical] with the image's slot aspect ratio.
     * - Portrait **but** null URL: falls through to the Horizontal branch.
     * - Horizontal, or a null ratio with an image present: [TicketImage.Horizontal].
     * - No image, but a legacy URL: [TicketImage.Horizontal].
     * - Neither: [TicketImage.None].
     */
    private fun TicketInfo.toTicketImage(): TicketImage {
        val image = ticketBackgroundImages?.firstOrNull()
        val aspectRatio = image?.aspectRatio
        if (image != null && aspectRatio != null && aspectRatio.isPortrait) {
            val url = image.url
            if (url != null) {
                return TicketImage.Vertical(url, image.slotAspectRatio(aspectRatio.ratio.toFloat()))
            }
        }
        if (image != null) {
            return TicketImage.Horizontal(
                backgroundImages = ticketBackgroundImages,
                legacyEventImageUrl = legacyEventImageUrl
            )
        }
        // Reached only when ticketBackgroundImages is null or empty, so the Horizontal image then
        // relies on the legacy URL alone.
        if (legacyEventImageUrl != null) {
            return TicketImage.Horizontal(
                backgroundImages = ticketBackgroundImages,
                legacyEventImageUrl = legacyEventImageUrl
            )
        }
        return TicketImage.None
    }

    // -- delivery helpers -------------------------------------------------------

    /**
     * True when the ticket's expected delivery date has already passed as of now.
     * Treated as false when there's no date or it can't be parsed.
     */
    private fun TicketInfo.hasDeliveryDatePassed(): Boolean {
        val date = deliveryDate ?: return false
        // Formatters are tried in list order and the first one that parses wins. A parse exception
        // is swallowed per formatter, so one bad format never stops the rest.
        val parsed = TmxEventTicketsResponseBody.Delivery.DELIVERY_DATE_FORMATS
            .firstNotNullOfOrNull { formatter ->
                runCatching { ZonedDateTime.parse(date, formatter) }.getOrNull()
            }
        // A warning is logged even when the caller ends up not using the result, because
        // barcodeOrAlternate computes this eagerly.
        if (parsed == null) {
            TMLog.w("TicketItemUIMapper", "Unparseable deliveryDate: $date")
        }
        // Compares instants against the current system clock, so the same ticket can flip from
        // false to true between two mappings.
        return parsed?.isBefore(ZonedDateTime.now()) ?: false
    }

    // -- computed helpers ------------------------------------------------------

    fun barcodeOrAlternate(ticket: TicketInfo): BarcodeOrMessaging {
        // Decides which barcode-or-message variant the ticket shows. The when branches below are
        // checked in order, so a delayed ticket shows its availability date even if a token
        // exists, and a usable token beats the wallet-only state.
        val isDelayedTicket =
            ticket.deliveryDate != null && ticket.isDeliveryDelayed
        // An empty JWT counts as no wallet here, matching the wallet flags below.
        val showGoogleWallet = !ticket.androidWalletJwt.isNullOrEmpty()
        val deliveryDatePassed = ticket.hasDeliveryDatePassed()
        // True only with no wallet JWT and a Suppressed retVersion, and then either the delivery
        // date has passed or, with no delivery date, the event is at most RET_TIME_WINDOW_MIN days
        // away. Example: no date and daysUntilEvent 2 gives an inner false, which becomes true.
        // daysUntilEvent 5 gives false, so the ticket falls to BarCodeAvailableBeforeEvent.
        // Because of short-circuiting, daysUntilEvent is only dereferenced when the delivery date
        // is null. It must be non-null then, or the !! throws.
        val showContactFanSupport = ticket.run {
            androidWalletJwt == null &&
                    retVersion == RetVersion.Suppressed &&
                    // If deliveryDate present, suppress until it passes; otherwise use existing daysUntilEvent logic
                    ((deliveryDate != null || daysUntilEvent!! > RET_TIME_WINDOW_MIN) == false || deliveryDatePassed)
        }
        return when {
            // Date and time come from two separate formatter calls. A null result from either
            // becomes an empty string rather than failing.
            isDelayedTicket -> BarcodeOrMessaging.BarcodeAvailableAt(
                date = timeFormatProvider.formatDelayedTicketDateTime(
                    ticket.deliveryDate, "MMM dd", false
                ).orEmpty(),
                time = timeFormatProvider.formatDelayedTicketDateTime(
                    ticket.deliveryDate, includeTime = true
                ).orEmpty(),
            )

            // A Suppressed retVersion blocks the barcode even when a token is present, sending the
            // ticket on to the wallet or messaging branches.
            ticket.secureTokenOrBarcode.isNotEmpty() && ticket.retVersion != RetVersion.Suppressed -> BarcodeOrMessaging.Barcode(
                token = ticket.secureTokenOrBarcode,
                isThirdParty = ticket.isThirdParty,
                retVersion = ticket.retVersion,
                allowEmptyAssertion = configManager.allowEmptyAssertion
            )

            showGoogleWallet -> BarcodeOrMessaging.BarcodeWalletOnly

            showContactFanSupport -> BarcodeOrMessaging.BarcodeContactFanSupport

            else -> BarcodeOrMessaging.BarCodeAvailableBeforeEvent
        }
    }

    /**
     * The host branding color is tried first. If it is absent or parseColorString returns null,
     * vipColor is used. With neither, backgroundColor is null, and headers then fall back to face
     * value or client colors.
     */
    fun TicketInfo.toWayfinding(): TicketUIItem.Wayfinding =
        TicketUIItem.Wayfinding(
            vipText = vipText,
            entryGate = entryGate,
            backgroundColor = hostV3BrandingWayFindingColor?.let { parseColorString(it) }?.let { Color(it) }
                ?: vipColor?.let { Color(it) },
        )

    /**
     * Fallback is the SDK client's primary color unless it is Unspecified, in which case a fixed
     * color is used. Vouchers call this without isFaceValue, so their headers never get the
     * gradient.
     */
    private fun createHeaderUI(
        color: Color?,
        isFaceValue: Boolean = false,
    ): HeaderUI = createHeaderUI(
        wayfindingColor = color,
        isFaceValue = isFaceValue,
        fallbackColor = TicketsSDKSingleton.clientColors.primary.takeIf { it != Color.Unspecified }
            ?: Color(0xFF024DDF)
    )

    fun TmxEventTicketsResponseBody.EventTicket.AddedValue.toVoucherUI(wayfindingColor: Color?): VoucherUI =
        VoucherUI(
            displayInfo = VoucherDisplayInfo(
                description = description,
                amount = amount,
                symbol = symbol,
            ),
            barcode = barcode,
            type = type,
            headerUI = createHeaderUI(color = wayfindingColor)
        )

    /**
     * A null or non-numeric amount maps to 0.0, the same rule invoke uses for totalTicketPrice.
     * For example, amounts of "10.50", null and "abc" total 10.5.
     */
    fun TmxEventTicketsResponseBody.BreakdownPrice.toTicketPriceBreakdownUI(): TicketPriceBreakdownUI =
        TicketPriceBreakdownUI(
            currency = currency,
            amount = amount?.toDoubleOrNull() ?: 0.0,
            label = resolveBreakdownLabel(type, descriptionString),
        )

    /**
     * This flag and toCanDisplaySaveToPhone never both hold. A JWT with binding required allows
     * Google Wallet, a JWT without it allows save-to-phone, and no JWT allows neither.
     */
    fun TicketInfo.toCanDisplayGoogleWallet(): Boolean =
        !androidWalletJwt.isNullOrEmpty() && bindingRequired

    fun TicketInfo.toCanDisplaySaveToPhone(): Boolean =
        !androidWalletJwt.isNullOrEmpty() && !bindingRequired

    /**
     * Always returns at least the fixed save prefix. The JWT is appended only when non-empty, so a
     * ticket without one still gets a non-empty URI.
     */
    fun TicketInfo.toSaveToWalletUri(): String = StringBuilder().apply {
        append("https://pay.google.com/gp/v/save/")

        if (!androidWalletJwt.isNullOrEmpty()) {
            append(androidWalletJwt)
        }
    }.toString()


    /**
     * Returns null when neither a usable ID nor a name remains, which leaves
     * AssignmentInfo.fanInfo null.
     */
    fun FanInfo.toFanInfoUI(): FanInfoUI? {
        // Treat blank IDs as absent.
        val trimmedId = id?.takeIf { it.isNotBlank() }
        // Title, first and last name are kept in that order, blank parts dropped and joined with
        // single spaces. Parts are not trimmed. Example: title null, firstName "X", lastName " "
        // gives "X". All-blank parts give a null name.
        val name = listOfNotNull(title, firstName, lastName)
            .filter { it.isNotBlank() }
            .joinToString(" ")
            .takeIf { it.isNotBlank() }
        return if (trimmedId == null && name == null) null else FanInfoUI(referenceNumber = trimmedId, ticketHolder = name)
    }

    /**
     * True means the barcode should be hidden after entry, shown as Scanned. Otherwise the barcode
     * or its message stays visible.
     */
    fun Boolean.toBarcodeVisibility(): TicketUIItem.BarcodeVisibilityType =
        if (this)
            TicketUIItem.BarcodeVisibilityType.Scanned
        else
            TicketUIItem.BarcodeVisibilityType.VisibleOrMessage

    /**
     * For GA host tickets this is the complement of the US/Canada suppression case in
     * shouldSuppressRowAndSeatForGA. Such a ticket either has row and seat suppressed or is
     * flagged international, never both.
     */
    fun TicketInfo.isInternationalHostGA(): Boolean =
        eventSource == EventSource.HOST && isGeneralAdmission && !configManager.isUS() && !configManager.isCanada()

    fun TicketInfo.shouldSuppressRowAndSeatForGA(): Boolean {
        // Row/Seat are only suppressed for General Admission tickets — seat-based tickets
        // always show their row and seat identifiers.
        if (!isGeneralAdmission) return false
        // An Archtics-only configuration suppresses row and seat for every GA ticket, whatever its
        // event source.
        val shouldSuppressForArchtics = eventSource == EventSource.ARCHTICS || configManager.isArchticsOnly()
        val shouldSuppressForUSCanada = eventSource == EventSource.HOST &&
                (configManager.isUS() || configManager.isCanada())
        val shouldSuppressForMicroflex = eventSource == EventSource.MICROFLEX
        return shouldSuppressForArchtics || shouldSuppressForUSCanada || shouldSuppressForMicroflex
    }

    /**
     * Upsell is checked before Reserved, so an upsell ticket always shows its variant name, or an
     * empty string when it has none. Both comparisons ignore case. The Reserved check reads the
     * ticket's seatTypeString property, not the local of the same name being declared.
     */
    fun TicketInfo.toTicketSeatType(): UIText {
        //Obtain the ticket's type
        val type = ticketType

        val seatTypeString = if (type?.equals(TicketType.Upsell.toString(), true) == true) {
            UIText.DynamicString(variantName.orEmpty())
        } else if (seatTypeString.equals(TicketType.Reserved.toString(), true)) {
            UIText.StringResource(R.string.tickets_ticket_details_reserved_seat_ticket)
        } else {
            // Any other type is title-cased. A null ticketType yields an empty string rather than
            // a resource.
            UIText.DynamicString(type.orEmpty().toTitleCase())
        }

        return seatTypeString
    }
}
