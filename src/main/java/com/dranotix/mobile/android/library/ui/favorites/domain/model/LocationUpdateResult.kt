/*
 * Carries the result of a location check: the new location, distance and market, whether to
 * refresh, and which favorites tab to refresh.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain.model

import android.location.Location

import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment

data class LocationUpdateResult(
    val updatedLocation: Location,
    val updatedDistanceKm: Int,
    val updatedMarket: String,
    val shouldRefresh: Boolean,
    val tabToRefresh: FavoritesManagementFragment.TabType
) {
    companion object {
        /**
         * Returns a result with shouldRefresh false whose other fields are placeholders, so
         * callers should test shouldRefresh before reading them.
         */
        fun noChange() = LocationUpdateResult(
            updatedLocation = Location(""),
            updatedDistanceKm = -1,
            updatedMarket = "",
            shouldRefresh = false,
            tabToRefresh = FavoritesManagementFragment.TabType.Performers
        )
    }
}
