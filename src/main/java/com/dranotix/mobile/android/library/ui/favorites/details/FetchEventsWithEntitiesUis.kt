/*
 * Builds UI items for a list of favorites concurrently, then hands the whole list to a callback
 * once every fetch has finished.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun FavoritesEntitiesWithEventsViewModel.fetchEventsWithEntitiesUis(
    favoriteEntities: List<DiscoveryFavoriteEntity>,
    entitiesAndEventsUisFetched: (List<FavoriteEntityAndEventsItemUi>) -> Unit
) {
    // coroutineScope waits for all async children; if any one of them fails, the rest are
    // cancelled and the error propagates, so the callback is never invoked.
    coroutineScope {
        // awaitAll keeps results in the order of favoriteEntities, and an empty input gives the
        // callback an empty list.
        entitiesAndEventsUisFetched(
            favoriteEntities.map { entity ->
                async {
                    entityAndEventsUi(entity)
                }
            }.awaitAll()
        )
    }
}
