package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import com.dranotix.tickets.R

/**
 * The seat titles read from the resources of the fragment that shows the ticket.
 */
class MPresenterSeatSupressionLabels(private val fragment: Fragment) : SeatSupressionLabels {
    override val sectionTitle: String
        get() = fragment.getString(R.string.tickets_seat_suppression_section)
    override val rowTitle: String
        get() = fragment.getString(R.string.tickets_seat_suppression_row)
    override val seatTitle: String
        get() = fragment.getString(R.string.tickets_seat_suppression_seat)
    override val generalAdmissionTitle: String
        get() = fragment.getString(R.string.tickets_seat_suppression_general_admission)
}
