/*
 * Waits briefly, then fetches events for a list of venue favorites and publishes the result as the
 * favorites UI state. It runs as a suspending extension on the view model. When
 * fetchEventsWithEntitiesUis reports the built UI items, a copy goes to
 * processEntitiesAndEventsUisBasedOnTabs under the Venues tab. The tab's current items are then
 * read back through getMapValuesInList, and _favoritesUiState is updated, depending on
 * currentSelectedTab.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun FavoritesEntitiesWithEventsViewModel.fetchFavoriteEntitiesAndEvents(
    entities: List<DiscoveryVenueEntity>,
    tabDemandingNow: FavoritesManagementFragment.TabType?
) {
    // Suspends for 500 ms before the fetch; if the coroutine is cancelled during this wait, no
    // fetch or state update happens.
    delay(500)
    fetchEventsWithEntitiesUis(
        favoriteEntities = entities,
        entitiesAndEventsUisFetched = { list ->
            val tabDemanding = tabDemandingNow
            val tabType = FavoritesManagementFragment.TabType.Venues
            val majorFavorites = ArrayList(list)
            val shouldDelayNetworkEntitiesRefresh = tabDemanding != null &&
                    tabDemanding == currentSelectedTab && tabDemanding == tabType
            processEntitiesAndEventsUisBasedOnTabs(tabType, majorFavorites)
            val updatedMapValuesInList =
                getMapValuesInList(tabType)

            if (shouldDelayNetworkEntitiesRefresh ||
                tabType == currentSelectedTab
            ) {
                // The state is written only when currentSelectedTab is Venues, because the first
                // operand above already requires that; a null or empty list gives Empty.
                if (updatedMapValuesInList.isNullOrEmpty()) {
                    _favoritesUiState.update {
                        FavoritesManagementUiState.Empty
                    }
                } else {
                    // toMutableList hands Success a new list rather than the list returned by
                    // getMapValuesInList.
                    _favoritesUiState.update {
                        FavoritesManagementUiState.Success(
                            updatedMapValuesInList.toMutableList()
                        )
                    }
                }
            }
        })
}
