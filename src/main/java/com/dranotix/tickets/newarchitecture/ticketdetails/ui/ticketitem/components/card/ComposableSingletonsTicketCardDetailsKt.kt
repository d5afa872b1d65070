/*
 * Builds three private composables that each call TicketCardDetails with fixed seat and venue data
 * and a do-nothing wayfinding callback. The cases are a reserved seat with a gate, general
 * admission with empty wayfinding strings, and a reserved seat with level details shown. None
 * takes input or shares state.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.card

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VenueInfo

/**
 * Preview functions for TicketCard details
 */
@Composable
private fun PreviewSeat101() {
    TicketCardDetails(
        seatInfo = SeatInfo(seat = "101", row = "A", section = "5", isGeneralAdmission = false),
        venueInfo = VenueInfo(null, null, null, false, wayfinding = TicketUIItem.Wayfinding("", "Gate A")),
        isInternationalHostGA = false,
        onWayFindingClick = { }
    )
}

@Composable
private fun PreviewGeneralAdmission() {
    // isInternationalHostGA is true only in this case, paired with a seat whose row and section
    // are null.
    TicketCardDetails(
        seatInfo = SeatInfo(seat = "GA", row = null, section = null, isGeneralAdmission = true),
        isInternationalHostGA = true,
        venueInfo = VenueInfo(null, null, null, false, wayfinding = TicketUIItem.Wayfinding("", "")),
        onWayFindingClick = { }
    )
}

@Composable
private fun PreviewLevelOneWest() {
    // Only this case sets shouldShowLevelInfo to true with venueDetails filled in and a VIP label.
    TicketCardDetails(
        seatInfo = SeatInfo(seat = "101", row = "A", section = "5", isGeneralAdmission = false),
        venueInfo = VenueInfo(
            venue = null,
            venueDetails = "Level 1 - West Stand",
            address = null,
            shouldShowLevelInfo = true,
            wayfinding = TicketUIItem.Wayfinding(vipText = "VIP", entryGate = "Gate B")
        ),
        isInternationalHostGA = false,
        onWayFindingClick = { }
    )
}
