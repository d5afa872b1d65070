/*
 * Routes retail navigation events from the view model to retailNavigationHelper. Each event's
 * screen type chooses whether an artist detail, an event purchase or a venue detail screen opens.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.android.shared.viewmodels.RetailNavigationScreen
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BottomNavigationActivity.observeRetailNavigationFlow() {
    // An event is routed only when getContentIfNotHandled returns non-null; a null result opens
    // nothing.
    navigationViewModel.retailNavigationFlow.collectLatest { event ->
        event.getContentIfNotHandled()?.let { screen ->
            when (screen) {
                is RetailNavigationScreen.ArtistDetailScreen -> {
                    retailNavigationHelper.showArtistDetail(screen.artistId)
                }
                is RetailNavigationScreen.EventDetailScreen -> {
                    retailNavigationHelper.showPurchase(screen.eventId, screen.eventUrl)
                }
                is RetailNavigationScreen.VenueDetailScreen -> {
                    retailNavigationHelper.showVenueDetail(screen.venueId)
                }
            }
        }
    }
}
