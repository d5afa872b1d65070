/*
 * Narrows a favorites UI list to the entries one tab should show. Venues pass through unchanged,
 * while artist entries are split into teams and performers by whether the attraction entity
 * carries a Sports classification. Items with and without event data are both checked through the
 * favorite entity they wrap.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain.usecase

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemNoDataUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemWithDataUi
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment
import javax.inject.Inject

class FilterFavoritesUseCase @Inject constructor() {

    companion object {
        private const val SPORTS = "Sports"
    }

    fun filter(
        tab: FavoritesManagementFragment.TabType,
        items: List<FavoriteEntityAndEventsItemUi>
    ): List<FavoriteEntityAndEventsItemUi> {
        return when (tab) {
            FavoritesManagementFragment.TabType.Venues -> items
            FavoritesManagementFragment.TabType.Teams ->
                items.filter { isTeam(it) }
            FavoritesManagementFragment.TabType.Performers ->
                items.filter { !isTeam(it) }
        }
    }

    private fun isTeam(item: FavoriteEntityAndEventsItemUi): Boolean {
        val entity: DiscoveryFavoriteEntity? = when (item) {
            is FavoriteEntityAndEventsItemWithDataUi -> item.discoveryFavoriteEntity
            is FavoriteEntityAndEventsItemNoDataUi -> item.discoveryFavoriteEntity
            else -> null
        }
        // An entity that is not an attraction, or has null classifications, or has no Sports entry
        // is not a team, so it goes to Performers; for example, an attraction with no
        // classifications shows under Performers.
        return entity is DiscoveryAttractionEntity &&
               entity.classifications?.contains(SPORTS) == true
    }
}
