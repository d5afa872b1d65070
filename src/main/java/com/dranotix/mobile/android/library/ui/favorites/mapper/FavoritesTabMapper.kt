/*
 * Declares how a favorites tab is turned into one flat list of section headers and lists, given a
 * sort order, an optional current location and a distance limit.
 */
package com.dranotix.mobile.android.library.ui.favorites.mapper

import android.location.Location

import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemUi
import com.dranotix.mobile.android.library.ui.favorites.details.SortByType
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementItemUi

interface FavoritesTabMapper {
    fun map(
        items: List<FavoriteEntityAndEventsItemUi>,
        sortType: SortByType,
        currentLocation: Location?,
        maxDistanceInKilometers: Float
    ): List<FavoritesManagementItemUi>
}
