package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo

/**
 * PreviewParameterProvider for ticket information row preview scenarios.
 *
 * Provides section, row and seat combinations to test different venue configurations,
 * including floor seats and partially missing fields.
 */
internal class WayfinderTicketSeatRowPreviewParameterProvider : PreviewParameterProvider<SeatInfo?> {
    /**
     * Sequence of seat info scenarios representing different venue seating configurations.
     */
    override val values: Sequence<SeatInfo?> = sequenceOf(
        // Scenario 1: Standard section-row-seat format
        SeatInfo("101", "A", "12", false),

        // Scenario 2: Floor seat (row and seat omitted)
        SeatInfo("FLOOR", null, null, isGeneralAdmission = true),

        // Scenario 3: Row-only format (e.g., row-based tickets)
        SeatInfo(null, "B", null, false),

        // Scenario 4: Seat-only format
        SeatInfo(null, null, "5", false),

        // Scenario 5: Partial info with some missing components
        SeatInfo("205", "C", null, false),
        SeatInfo("VIP", null, "18", false),
        SeatInfo(null, "D", "22", false),

        // Scenario 6: Edge cases
        SeatInfo("UPPER DECK", "AA", "123", false),
        SeatInfo("B12", "GA1", "A5", false), // Alphanumeric components

        // Scenario 7: Real-world seat names
        SeatInfo("LOGE", "BOX 3", "1-4", false),

        // Scenario 8: Floor seat without section, row or seat
        SeatInfo(null, null, null, isGeneralAdmission = true)
    )
}
