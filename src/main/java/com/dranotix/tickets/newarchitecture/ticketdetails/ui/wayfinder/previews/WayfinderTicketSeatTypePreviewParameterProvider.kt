package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo

/**
 * PreviewParameterProvider for Wayfinder ticket overlay seat type preview scenarios.
 *
 * Provides a variety of ticket type and additional details combinations to preview different
 * display layouts and text handling scenarios including:
 * - Single-line layout (both type and additional details present)
 * - Two-line layout (one field present, other empty)
 * - Empty layout (both fields empty)
 * - Long text layout (additional details with overflow text)
 * - General Admission vs Reserved Seating display variations
 */
internal class WayfinderTicketSeatTypePreviewParameterProvider : PreviewParameterProvider<WayfinderTicketSeatTypePreviewData> {

    /**
     * Sequence of ticket type preview data representing different display scenarios.
     * Includes single-line, two-line, empty layouts, and long text examples.
     */
    override val values: Sequence<WayfinderTicketSeatTypePreviewData> = sequenceOf(
        // Basic seating scenario - single line layout
        WayfinderTicketSeatTypePreviewData(
            ticketTypeInfo = TicketTypeInfo(
                typeDescription = "VIP Premium Access",
                type = "Standard Ticket",
                seatTypeString = null,
                variantName = null
            ),
            isGeneralAdmission = false,
            isFaceValue = true,
        ),

        // Two-line layout - type only
        WayfinderTicketSeatTypePreviewData(
            ticketTypeInfo = TicketTypeInfo(
                typeDescription = null,
                type = "Standard Ticket",
                seatTypeString = null,
                variantName = null
            ),
            isGeneralAdmission = false,
            isFaceValue = false
        ),

        // Two-line layout - additional details only
        WayfinderTicketSeatTypePreviewData(
            ticketTypeInfo = TicketTypeInfo(
                typeDescription = "VIP Premium Access Suite",
                type = null,
                seatTypeString = null,
                variantName = null
            ),
            isGeneralAdmission = false,
            isFaceValue = true
        ),

        // General Admission - type and additional details
        WayfinderTicketSeatTypePreviewData(
            ticketTypeInfo = TicketTypeInfo(
                typeDescription = "Floor Access",
                type = "Standard Ticket",
                seatTypeString = null,
                variantName = null
            ),
            isGeneralAdmission = true,
            isFaceValue = true
        ),

        // Empty layout - both type and additional details null
        WayfinderTicketSeatTypePreviewData(
            ticketTypeInfo = TicketTypeInfo(
                typeDescription = null,
                type = null,
                seatTypeString = null,
                variantName = null
            ),
            isGeneralAdmission = true,
            isFaceValue = false
        ),

        // Reserved seating scenario with tag
        WayfinderTicketSeatTypePreviewData(
            ticketTypeInfo = TicketTypeInfo(
                typeDescription = "Premium Reserved Seating",
                type = "VIP Ticket",
                seatTypeString = null,
                variantName = "RESERVED"
            ),
            isGeneralAdmission = false,
            isFaceValue = true
        ),

        // Long text handling - additional details
        WayfinderTicketSeatTypePreviewData(
            ticketTypeInfo = TicketTypeInfo(
                typeDescription = "VIP Premium Access Suite With Extended Benefits",
                type = "Platinum VIP",
                seatTypeString = null,
                variantName = null
            ),
            isGeneralAdmission = false,
            isFaceValue = false
        ),

        // Regular access - face value
        WayfinderTicketSeatTypePreviewData(
            ticketTypeInfo = TicketTypeInfo(
                typeDescription = "Regular Access",
                type = "Standard Ticket",
                seatTypeString = null,
                variantName = null
            ),
            isGeneralAdmission = false,
            isFaceValue = true
        ),
        // Regular access - not face value
        WayfinderTicketSeatTypePreviewData(
            ticketTypeInfo = TicketTypeInfo(
                typeDescription = "Regular Access",
                type = "Standard Ticket",
                seatTypeString = null,
                variantName = null
            ),
            isGeneralAdmission = false,
            isFaceValue = false
        ),
    )
}
