/*
 * Bundles ticket type info with general-admission and face-value flags as one seat-type preview
 * scenario, listed by WayfinderTicketSeatTypePreviewParameterProvider.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo

internal data class WayfinderTicketSeatTypePreviewData(
    val ticketTypeInfo: TicketTypeInfo,
    val isGeneralAdmission: Boolean,
    val isFaceValue: Boolean,
)
