package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews

import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

/**
 * Default seat information used across multiple preview providers.
 */
private val defaultSeatInfo = SeatInfo(
    section = "101",
    row = "A",
    seat = "1",
    isGeneralAdmission = false
)

/**
 * Default ticket type information used across multiple preview providers.
 */
private val defaultTicketTypeInfo = TicketTypeInfo(
    type = "Standard Ticket",
    typeDescription = "Preview Ticket",
    seatTypeString = null,
    variantName = null,
)

/**
 * Factory function to create WayfinderOverlayPreviewData with sensible defaults.
 *
 * Centralizes the creation of preview data so that default values
 * and overall structure are maintained in one place.
 *
 * @param vipText Text content for VIP access level
 * @param entryGate Text content for gate or access point
 * @param type Type of ticket, defaults to "Standard Ticket"
 * @param backgroundColor The overlay background color used to demonstrate
 *   contrast behavior for text and directional icon in previews
 */
internal fun createWayfinderOverlayPreviewData(
    vipText: String = "",
    entryGate: String = "Gate 1",
    backgroundColor: Color? = null,
    type: String = "Standard Ticket",
): WayfinderOverlayPreviewData {

    // The backgroundColor default of null is passed through as is, textLine is always null and
    // isFaceValue always true. copy gives a new TicketTypeInfo that replaces only type and keeps
    // the shared default's other fields, so defaultTicketTypeInfo stays unchanged for later calls.
    return WayfinderOverlayPreviewData(
        wayfinding = TicketUIItem.Wayfinding(
            vipText = vipText,
            entryGate = entryGate,
            backgroundColor = backgroundColor,
        ),
        seatInfo = defaultSeatInfo,
        ticketTypeInfo = defaultTicketTypeInfo.copy(type = type),
        isFaceValue = true,
    )
}
