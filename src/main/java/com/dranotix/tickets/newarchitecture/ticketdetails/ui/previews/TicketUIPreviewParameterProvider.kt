/*
 * Supplies a fixed set of TicketUI values to Compose previews through PreviewParameterProvider,
 * and the tooling renders one preview per value. A private factory builds one TicketUIItem from
 * defaults plus a few overridable fields, and the base ticket holds three such items. The values
 * sequence then derives variants by copying that ticket and rewriting every item with map and
 * nested data-class copy calls. Shared lists for vouchers, price breakdown and seat attributes are
 * built once and reused by every item. Property order matters, because each initializer reads only
 * properties declared above it.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.AssignmentInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.EventHeaderInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.FanInfoUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.OrderInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketFeatureFlags
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketPriceBreakdownUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VenueInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherDisplayInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.WalletConfig

/**
 * Preview tooling reads only values; every other member exists to build it.
 */
internal class TicketUIPreviewParameterProvider : PreviewParameterProvider<TicketUI> {
    /**
     * One header instance shared by every voucher in both voucher lists; it is a single-color
     * SolidColor brush, separate from the header that createSampleTicketUIItem picks per item.
     */
    private val sampleHeaderUI = HeaderUI(SolidColor(Color(0xFF024DDF)), Color.White)

    /**
     * Ticket-level vouchers passed to TicketUI rather than to items; amount and symbol are
     * separate strings, so any joining or formatting is left to the UI.
     */
    private val sampleVouchers = listOf(
        VoucherUI(
            barcode = "quam",
            type = "parking",
            displayInfo = VoucherDisplayInfo(
                description = "Premium Parking Pass",
                amount = "25.00",
                symbol = "$",
            ),
            headerUI = sampleHeaderUI,
        ),
        VoucherUI(
            barcode = "quam",
            type = "food",
            displayInfo = VoucherDisplayInfo(
                description = "Food & Beverage Credit",
                amount = "15.00",
                symbol = "$",
            ),
            headerUI = sampleHeaderUI,
        )
    )
    /**
     * Per-item vouchers: every item built by createSampleTicketUIItem gets this same list,
     * including its two identical entries, so a change here shows in each ticket of every preview.
     */
    private val sampleInnerVouchers = listOf(
        VoucherUI(
            barcode = "quam",
            type = "ultrices",
            displayInfo = VoucherDisplayInfo(
                description = "orci",
                amount = "constituto",
                symbol = "nec",
            ),
            headerUI = sampleHeaderUI,
        ),
        VoucherUI(
            barcode = "quam",
            type = "ultrices",
            displayInfo = VoucherDisplayInfo(
                description = "orci",
                amount = "constituto",
                symbol = "nec",
            ),
            headerUI = sampleHeaderUI,
        )
    )

    /**
     * Breakdown shared by all items, with a 123.00 face value and a 12.00 fee, each labelled by a
     * string resource. The OrderInfo total is set separately to 1.0 and is not summed from these
     * amounts; the last wayfinding variant empties this list and sets 2.30.
     */
    private val sampleTicketPriceBreakdown = listOf(
        TicketPriceBreakdownUI(
            currency = "USD",
            amount = 123.00,
            label = UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_face_value),
        ),
        TicketPriceBreakdownUI(
            currency = "USD",
            amount = 12.00,
            label = UIText.StringResource(R.string.tickets_event_ticket_price_breakdown_description_fee),
        )
    )
    /**
     * Two seat attributes with different type keys, so both INFORMATION and ROW_MESSAGE entries
     * reach every item, except in the last wayfinding variant, which clears them.
     */
    private val sampleSeatAttributes = listOf(
        TmxEventTicketsResponseBody.SeatAttributes(
            type = "INFORMATION",
            value = "value1"
        ),
        TmxEventTicketsResponseBody.SeatAttributes(
            type = "ROW_MESSAGE",
            value = "value2"
        )
    )

    /**
     * Builds one item. Only the parameters below vary between calls, while type info, order info,
     * notes, delivery, text lines and accessible type are the same for every item. With no
     * arguments it gives a reserved seat in section Royal, row A, seat 104, with face value on,
     * identity entry off, BarcodeWalletOnly mode, and all wallet display flags false.
     */
    private fun createSampleTicketUIItem(
        id: String = "test id",
        section: String = "Royal",
        row: String = "A",
        seat: String = "104",
        vipText: String = "Suite VIP Text Gold",
        wayfindingBackgroundColor: Color? = null,
        isGeneralAdmission: Boolean = false,
        shouldShowLevelInfo: Boolean = false,
        barcodeOrMessaging: BarcodeOrMessaging = BarcodeOrMessaging.BarcodeWalletOnly,
        isFaceValue: Boolean = true,
        isIdentityEntry: Boolean = false,
        fanInfo: FanInfoUI? = FanInfoUI("10815", "Mrs Dana Sample"),
        terms: String = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                "incididunt ut labore et dolore magna aliqua. Visit www.venue.example hurry!. Ut enim ad minim veniam, " +
                "quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.",
        walletConfig: WalletConfig =WalletConfig(
            androidWalletJwt = "", canDisplayGoogleWallet = false, canDisplaySaveToPhone = false,
            saveToWalletUri = "", addedToWallet = false
        )
    ): TicketUIItem {
        // headerUI is chosen from isFaceValue only here, at construction: true gives a three-color
        // horizontal gradient, false a solid brush. Later data-class copy calls that flip
        // isFaceValue leave this header as it was built, so the non-face-value variants in values
        // still carry the gradient.
        return TicketUIItem(
            id = id,
            daysToEvent = 0L,
            seatInfo = SeatInfo(
                section = section,
                row = row,
                seat = seat,
                isGeneralAdmission = isGeneralAdmission
            ),
            ticketTypeInfo = TicketTypeInfo(
                type = "Reserved seat ticket",
                typeDescription = "Verified Resale",
                null,
                ""
            ),
            venueInfo = VenueInfo(
                venue = null,
                venueDetails = "The Grand West Stands",
                address = null,
                shouldShowLevelInfo = shouldShowLevelInfo,
                wayfinding = TicketUIItem.Wayfinding(
                    vipText = vipText,
                    entryGate = "ENTER THROUGH DOOR A",
                    backgroundColor = wayfindingBackgroundColor
                )
            ),
            barcodeConfig = BarcodeConfig(
                barcode = "barcode",
                barcodeOrMessaging = barcodeOrMessaging,
                visibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
                isIdentityEntry = isIdentityEntry,
                identityEntryInfoUrl = null,
                isFaceValue = isFaceValue,
                headerUI = if (isFaceValue) HeaderUI(
                        background = Brush.horizontalGradient(
                            listOf(
                                Color(0xFFAC2DEE),
                                Color(0xFFD0006F),
                                Color(0xFFF33856),
                            )
                        ),
                        contentColor = Color.White,
                    ) else HeaderUI(
                        background = SolidColor(Color(0xFF1E88E5)),
                        contentColor = Color.White,
                    )
                ),

            walletConfig = walletConfig,
            assignmentInfo = AssignmentInfo(
                shouldShowAssignInfo = true,
                bindingRequired = false,
                isSender = false,
                fanInfo = fanInfo,
            ),
            orderInfo = OrderInfo(
                orderId = "order_id",
                totalTicketPrice = 1.0,
                ticketPriceBreakdown = sampleTicketPriceBreakdown,
                purchaseDate = "purchaseDate"
            ),
            vouchers = sampleInnerVouchers,
            importantNotes = listOf(
                "important notes",
                "another important notes",
                "last important notes"
            ),
            terms = terms,
            delivery = TmxEventTicketsResponseBody.Delivery(),
            ticketTextLines = listOf("one", "two"),
            seatAttributes = sampleSeatAttributes,
            accessibleType = AccessibleType.SIGHT_HEARING_IMPAIRED,
            isInternationalHostGA = false
        )
    }

    /**
     * Declared after the sample lists because property initializers run top to bottom and
     * createSampleTicketUIItem reads those lists; moved above them, it would see them still null.
     * Items two and three are equal and differ from the first only by section and an empty
     * vipText, and all three share the default id. ticketCount and voucherCount are given
     * directly, not taken from list sizes.
     */
    private val ticket = TicketUI(
        eventInfo = EventHeaderInfo(
            title = "TEST EVENT - HOST SAFETIX FOOTBALL GAME",
            subtitle = "this is the subtitle",
            eventId = "Event Id"
        ),
        visualConfig = VisualConfig(
            sensorDataUI = null,
            shouldShowTmLogo = true
        ),
        featureFlags = TicketFeatureFlags(
            shouldShowAlternateDependentMessage = false,
            disableAddToWalletAssignMessaging = false,
            isAssignEnabled = false
        ),
        ticketUIItems = listOf(
            createSampleTicketUIItem(),
            createSampleTicketUIItem(
                section = "The Lady Grace Sandpit",
                vipText = "",
            ),
            createSampleTicketUIItem(
                section = "The Lady Grace Sandpit",
                vipText = "",
            )
        ),
        vouchers = sampleVouchers,
        ticketCount = 1,
        voucherCount = 1
    )

    /**
     * Nine previews in order: the base ticket, then eight copies. Each variant maps over all three
     * items, so every item in one preview shows the same case. Fields not named in a copy keep the
     * base values; for example, the wayfinding background stays null unless a variant sets it.
     */
    override val values: Sequence<TicketUI> = sequenceOf(
        ticket,
        // Barcode or messaging is in-app verification
        ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // In-app verification mode with level info shown and the entry gate blanked. This
                // leaves vipText as the only wayfinding text, and that is empty for items two and
                // three.
                it.copy(
                    venueInfo = it.venueInfo.copy(
                        shouldShowLevelInfo = true,
                        wayfinding = it.venueInfo.wayfinding.copy(entryGate = "")
                    ),
                    barcodeConfig = it.barcodeConfig.copy(
                        barcodeOrMessaging = BarcodeOrMessaging.InAppVerification,
                    ),
                )
            }
        ),
        // Show BCBE
        ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Level info is shown as in the previous variant, but the base entry gate is kept;
                // the barcode mode changes to BarCodeAvailableBeforeEvent.
                it.copy(
                    venueInfo = it.venueInfo.copy(
                        shouldShowLevelInfo = true,
                    ),
                    barcodeConfig = it.barcodeConfig.copy(
                        barcodeOrMessaging = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
                    )

                )
            }
        ),
        // Show Barcode Available At
        ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Covers general admission together with the timed availability mode, which
                // receives a day string and a time string as separate arguments, plus hidden level
                // info and an empty entry gate.
                it.copy(
                    venueInfo = it.venueInfo.copy(
                        shouldShowLevelInfo = false,
                        wayfinding = it.venueInfo.wayfinding.copy(entryGate = "")
                    ),
                    barcodeConfig = it.barcodeConfig.copy(
                        barcodeOrMessaging = BarcodeOrMessaging.BarcodeAvailableAt("Nov 3", "2:00 PM"),
                    ),
                    seatInfo = it.seatInfo.copy(isGeneralAdmission = true)
                )
            }
        ),
        // One line Wayfinding
        ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // A long entry gate text with a background color set; this is the only change from
                // the base item, so face value and barcode mode stay at their defaults.
                it.copy(
                    venueInfo = it.venueInfo.copy(
                        wayfinding = it.venueInfo.wayfinding.copy(
                            entryGate = "Club Seating and Premium Access - Enter via the West Stadium Plaza " +
                                    "through Gate 12A,  Gate 12B, Gate 12C or Gate 12D ",
                            backgroundColor = Color(0xFFFFC107),
                        ))
                )
            }
        ),
        // Not face value and no identity entry
        ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Identity entry is already false by default, so only isFaceValue actually changes
                // here. The header keeps its gradient, as noted at the TicketUIItem construction.
                it.copy(
                    barcodeConfig = it.barcodeConfig.copy(
                        isIdentityEntry = false,
                        isFaceValue = false,
                    ),
                )
            }
        ),
        // Two lines Wayfinding - Open and Closed
        ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Same barcode flags as the previous variant plus a wayfinding background color,
                // with the base entry gate text kept.
                it.copy(
                    venueInfo = it.venueInfo.copy(
                        wayfinding = it.venueInfo.wayfinding.copy(
                            backgroundColor = Color(0xFF4CAF50),
                        )
                    ),
                    barcodeConfig = it.barcodeConfig.copy(
                        isIdentityEntry = false,
                        isFaceValue = false,
                    ),
                )
            }
        ),
        // Two lines Wayfinding - Open and Closed
        ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Besides a shorter gate text and another background color, this variant strips
                // optional data: an empty breakdown with a total of 2.30, null delivery, and empty
                // text lines and seat attributes. Its WalletConfig has non-empty strings, yet both
                // display flags and addedToWallet stay false.
                it.copy(
                    venueInfo = it.venueInfo.copy(
                        wayfinding = it.venueInfo.wayfinding.copy(
                            entryGate = "Club Level Access - use southeast entrance gate 7, gate 8 or gate 9",
                            backgroundColor = Color(0xFF9C27B0)
                        )
                    ),
                    barcodeConfig = it.barcodeConfig.copy(
                        isIdentityEntry = false,
                        isFaceValue = false,
                    ),
                    orderInfo = it.orderInfo.copy(totalTicketPrice = 2.30, ticketPriceBreakdown = emptyList()),
                    walletConfig = WalletConfig(
                        androidWalletJwt = "delenit", canDisplayGoogleWallet = false, canDisplaySaveToPhone = false,
                        saveToWalletUri = "meliore", addedToWallet = false
                    ),
                    delivery = null,
                    ticketTextLines = emptyList(),
                    seatAttributes = emptyList()
                )
            },
        ),
        ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // General admission together with isInternationalHostGA; every other field is the
                // base item's.
                it.copy(seatInfo = it.seatInfo.copy(isGeneralAdmission = true), isInternationalHostGA = true)
            }
        ),
    )
}
