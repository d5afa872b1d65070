package com.dranotix.tickets.event_tickets

/**
 * What a ticket shows of its section, row and seat once the venue's suppressed labels are applied,
 * and how a general admission ticket is marked.
 */
data class SeatSupression(
    val section: Label?,
    val row: Label?,
    val seat: Label?,
    val specialCase: SpecialCase?,
) {
    data class Label(val title: String, val value: String)

    data class SpecialCase(
        val showGAFullWidthBanner: Boolean,
        val showGASideBanner: Boolean,
        val sectionAsGATitleForBarcode: Label?,
    )
}
