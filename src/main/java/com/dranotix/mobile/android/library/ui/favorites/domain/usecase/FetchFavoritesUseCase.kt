/*
 * Loads the stored favorites for one tab of the favorites management screen from the repository,
 * limited to the given market domain.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain.usecase

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment
import javax.inject.Inject

class FetchFavoritesUseCase @Inject constructor(
    private val repository: FavoritesManagementRepository
) {
    suspend fun execute(
        tabType: FavoritesManagementFragment.TabType,
        tmMarketDomain: TMMarketDomain
    ): List<DiscoveryFavoriteEntity> {
        // Only the Venues tab reads venue favorites, and every other tab value falls to the artist
        // fetch, so Teams and Performers get the same list from this call.
        return when (tabType) {
            FavoritesManagementFragment.TabType.Venues ->
                repository.fetchVenueFavorites(tmMarketDomain)
            else ->
                repository.fetchArtistFavorites(tmMarketDomain)
        }
    }
}
