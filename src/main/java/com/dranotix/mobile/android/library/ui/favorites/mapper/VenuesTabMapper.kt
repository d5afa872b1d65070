/*
 * Splits a venue tab's favorites into near and outside-your-area sections by isNear alone, with no
 * event check, and flattens them into one display list. It implements FavoritesTabMapper. Each
 * non-empty group is sorted by the injected use case and emitted as a header followed by one list
 * item, with the near group first.
 */
package com.dranotix.mobile.android.library.ui.favorites.mapper

import android.location.Location

import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemUi
import com.dranotix.mobile.android.library.ui.favorites.details.SortByType
import com.dranotix.mobile.android.library.ui.favorites.details.TabSortOptions
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.SortFavoritesUseCase
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementHeaderItemUi
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementItemUi
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementListItemUi
import com.dranotix.mobile.android.library.ui.favorites.util.isNear

import javax.inject.Inject

class VenuesTabMapper @Inject constructor(
    private val sortFavoritesUseCase: SortFavoritesUseCase
) : FavoritesTabMapper {
    override fun map(
        items: List<FavoriteEntityAndEventsItemUi>,
        sortType: SortByType,
        currentLocation: Location?,
        maxDistanceInKilometers: Float
    ): List<FavoritesManagementItemUi> {
        val nearHeader = TabSortOptions.Venues.Near()
        val outsideYourAreaHeader = TabSortOptions.Venues.OutsideYourArea()

        val list = mutableListOf<FavoritesManagementItemUi>()

        // The two filters use one predicate and its negation, so each item lands in one group and
        // none is dropped. For example, 5 items with 2 near leaves 3 outside.
        val near = items.filter { it.isNear(currentLocation, maxDistanceInKilometers) }
        val outsideYourArea = items.filter { !it.isNear(currentLocation, maxDistanceInKilometers) }

        addGroup(list = list, header = nearHeader, groupItems = near, sortType = sortType)
        addGroup(list = list, header = outsideYourAreaHeader, groupItems = outsideYourArea, sortType = sortType)

        return list
    }

    private fun addGroup(
        list: MutableList<FavoritesManagementItemUi>,
        header: TabSortOptions.Venues,
        groupItems: List<FavoriteEntityAndEventsItemUi>,
        sortType: SortByType
    ) {
        // Empty groups are skipped entirely, so an empty input returns an empty list and all-near
        // input returns only [near header, list].
        if (groupItems.isNotEmpty()) {
            list.add(FavoritesManagementHeaderItemUi(tabSortOptions = header))
            list.add(
                FavoritesManagementListItemUi(
                    items = ArrayList(
                        sortFavoritesUseCase.sort(groupItems, sortType)
                    )
                )
            )
        }
    }
}
