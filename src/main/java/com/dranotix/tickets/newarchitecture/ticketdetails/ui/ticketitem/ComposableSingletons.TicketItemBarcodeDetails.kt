package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.runtime.Composable
import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo

// Cached composable lambdas holding sample barcode detail content.
internal object `ComposableSingletons$TicketItemBarcodeDetailsKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1500937998` = @Composable {
        // Reserved seat with the image hidden. The supplementary text comes from a string
        // resource, not a literal.
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = "Reserved",
                typeDescription = "VIP Section",
                variantName = null,
                seatTypeString = "Reserved",
                ticketSeatType = UIText.StringResource(R.string.tickets_ticket_details_reserved_seat_ticket),
            ),
            isGeneralAdmission = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-785731076` = @Composable {
        // Every text field is null and the supplementary text is an empty dynamic string, with the
        // image shown. This is the fully empty info case.
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = null,
                typeDescription = null,
                variantName = null,
                seatTypeString = null,
                ticketSeatType = UIText.DynamicString(""),
            ),
            isGeneralAdmission = true,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$2032156777` = @Composable {
        // Upsell group whose detail sits only in ticketTypeDescription. The dynamic supplementary
        // text repeats it.
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = "Upsell",
                typeDescription = "Premium Experience",
                variantName = "VIP Lounge Access",
                seatTypeString = null,
                ticketSeatType = UIText.DynamicString("VIP Lounge Access"),
            ),
            isGeneralAdmission = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1958038746` = @Composable {
        // Same input as the first reserved sample, differing only in isAltTheme.
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = "Reserved",
                typeDescription = "VIP Section",
                variantName = null,
                seatTypeString = "Reserved",
                ticketSeatType = UIText.StringResource(R.string.tickets_ticket_details_reserved_seat_ticket),
            ),
            isGeneralAdmission = false,
            isUpgraded = true,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1145837588` = @Composable {
        // Empty-info case again, this time with isAltTheme set.
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = null,
                typeDescription = null,
                variantName = null,
                seatTypeString = null,
                ticketSeatType = UIText.DynamicString(""),
            ),
            isGeneralAdmission = true,
            isUpgraded = true,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1680615774` = @Composable {
        // Only the group label is present. Every other text field is null or empty.
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = null,
                typeDescription = "Premium Experience",
                variantName = null,
                seatTypeString = null,
                ticketSeatType = UIText.DynamicString(""),
            ),
            isGeneralAdmission = false,
            isUpgraded = true,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1512845536` = @Composable {
        // Reserved with no group label. The seat location appears both as description and as
        // supplementary text.
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = "Reserved",
                typeDescription = null,
                variantName = null,
                seatTypeString = "Section 101, Row A, Seat 5",
                ticketSeatType = UIText.DynamicString("Section 101, Row A, Seat 5"),
            ),
            isGeneralAdmission = false,
        )
    }
}
