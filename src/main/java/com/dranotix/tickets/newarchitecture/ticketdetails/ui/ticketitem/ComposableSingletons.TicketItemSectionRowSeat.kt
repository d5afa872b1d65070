package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.runtime.Composable

// Cached composable lambdas holding sample section, row and seat content.
internal object `ComposableSingletons$TicketItemSectionRowSeatKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1533566746` = @Composable {
        // Section, row and seat are supplied but isSectionRowSeatVisible is false, under the
        // barcode design.
        EventTicketItemSectionRowSeat(
            section = "101",
            row = "A",
            seat = "5",
            isGeneralAdmission = false,
            hasEntryGate = true,
            isInternationalHostGA = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1361830028` = @Composable {
        // GA case: row and seat are null, visibility is on and gaDesign is set.
        EventTicketItemSectionRowSeat(
            section = "GA",
            row = null,
            seat = null,
            isGeneralAdmission = true,
            hasEntryGate = false,
            isInternationalHostGA = true,
        )
    }
}
