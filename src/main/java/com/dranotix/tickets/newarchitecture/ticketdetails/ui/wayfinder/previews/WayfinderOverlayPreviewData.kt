package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

/**
 * Container for all parameters needed to preview [WayfinderOverlay].
 *
 * This data class bundles the previewable inputs of the overlay,
 * enabling [PreviewParameterProvider] to supply complete preview scenarios.
 */
internal data class WayfinderOverlayPreviewData(
    val wayfinding: TicketUIItem.Wayfinding,
    val seatInfo: SeatInfo,
    val ticketTypeInfo: TicketTypeInfo,
    val isFaceValue: Boolean,
)
