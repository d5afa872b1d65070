/*
 * Fetches full attraction and venue entities for a user's favorites and stores them in the view
 * model's favoured-items map, keyed by discovery entity id. All attraction fetches run
 * concurrently and finish before the venue fetches start. Resetting the search query is the final
 * step.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import com.dranotix.mobile.android.library.ui.favorites.categories.MinorFavoritesCategory
import com.dranotix.voltron.datamodel.UserItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.update

internal suspend fun CoroutineScope.fetchAndStoreDiscoveryEntitiesFromFavs(
    favoriteList: List<UserItem>,
    viewModel: FavoritesPagerViewModel
) {
    // Only items whose type is exactly ATTRACTION or VENUE are fetched; any other type is dropped.
    val attractionIds = favoriteList.filter { favouriteItem -> favouriteItem.entityType() == "ATTRACTION" }
        .map { favouriteItem -> favouriteItem.entityId() }
    val venueIds = favoriteList.filter { favouriteItem -> favouriteItem.entityType() == "VENUE" }
        .map { favouriteItem -> favouriteItem.entityId() }

    val attr = attractionIds
        .map { id ->
            async {
                viewModel.getAttraction(id!!)
            }
        }.awaitAll()

    // Null results and entities with a blank or null id are skipped. An existing key is
    // overwritten, so a venue replaces an attraction with the same id.
    attr.filterNotNull().forEach {
        val id = viewModel.getDiscoveryEntityId(it)
        if (!id.isNullOrBlank())
            viewModel.favouredItemsMap[id] = it
    }

    val venue = venueIds
        .map { id ->
            async {
                viewModel.getVenue(id!!)
            }
        }.awaitAll()

    venue.filterNotNull().forEach {
        val id = viewModel.getDiscoveryEntityId(it)
        if (!id.isNullOrBlank())
            viewModel.favouredItemsMap[id] = it
    }
    viewModel.searchQuery.update { MinorFavoritesCategory("", "") }

}
