package com.dranotix.tickets.event_tickets

/**
 * The titles shown above a ticket's section, row and seat, and the general admission title.
 */
interface SeatSupressionLabels {
    val sectionTitle: String
    val rowTitle: String
    val seatTitle: String
    val generalAdmissionTitle: String
}
