/*
 * Defines the retail destinations sent on NavigationViewModel's retail flow, each carrying
 * identifiers and, for events, a URL.
 */
package com.dranotix.android.shared.viewmodels

sealed class RetailNavigationScreen {
    class EventDetailScreen(val eventId: String, val eventUrl: String) : RetailNavigationScreen()
    class VenueDetailScreen(val venueId: String) : RetailNavigationScreen()
    class ArtistDetailScreen(val artistId: String) : RetailNavigationScreen()
}
