package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

/**
 * All venue-related display information.
 *
 * @property venue Venue name text displayed on ticket.
 * @property venueDetails Parsed main location line (e.g. "Level 1").
 * @property address Venue address text (e.g. street, city, state).
 * @property shouldShowLevelInfo Whether level info should be shown.
 * @property wayfinding Wayfinding configuration for level navigation.
 */
data class VenueInfo(
    val venue: String?,
    val venueDetails: String?,
    val address: String?,
    val shouldShowLevelInfo: Boolean,
    val wayfinding: TicketUIItem.Wayfinding,
)
