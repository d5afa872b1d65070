package com.dranotix.tickets.event_tickets

/**
 * Restrictions printed with a seat (for example an age limit or an obstructed view), each with an
 * optional label.
 */
data class TMXSeatData(
    val seatRestrictions: List<SeatRestriction>?,
) {
    data class SeatRestriction(
        val label: String,
        val value: String,
    )
}
