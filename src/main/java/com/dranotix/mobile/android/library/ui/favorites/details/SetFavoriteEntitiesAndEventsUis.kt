/*
 * After a fixed pause, fetches UI items for the given attractions. For each tab it filters them,
 * hands them to processEntitiesAndEventsUisBasedOnTabs and reads the stored values back. It
 * publishes Success or Empty only for the tab currently selected.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun FavoritesEntitiesWithEventsViewModel.setFavoriteEntitiesAndEventsUis(
    favoriteEntities: List<DiscoveryAttractionEntity>,
    tabsToIterate: List<FavoritesManagementFragment.TabType>,
    tabDemandingNow: FavoritesManagementFragment.TabType?,
    ) {

    // Suspends for 500 ms before fetching; cancelling the caller during this wait skips the whole
    // update.
    delay(500L)

    // The callback runs once, after all fetches finish, and every tab filters that same list.
    fetchEventsWithEntitiesUis(favoriteEntities) { list ->
        tabsToIterate.forEach { type ->

            val filteredList = ArrayList(filterResultListBasedOnType(type, list))
            val isSelectedTabAndDataFetched = tabDemandingNow != null &&
                tabDemandingNow == currentSelectedTab &&
                type == tabDemandingNow
            processEntitiesAndEventsUisBasedOnTabs(
                type,
                filteredList
            )
            // The state is built from the stored map values for this tab, not from filteredList.
            val entitiesNow = getMapValuesInList(type)
            if (isSelectedTabAndDataFetched || type == currentSelectedTab) {
                // A null or empty stored list publishes Empty; otherwise a mutable copy is wrapped
                // in Success.
                if (!entitiesNow.isNullOrEmpty()) {
                    _favoritesUiState.update {
                        FavoritesManagementUiState.Success(entitiesNow.toMutableList())
                    }
                } else {
                    _favoritesUiState.update { FavoritesManagementUiState.Empty }
                }
            }
        }
    }
}
