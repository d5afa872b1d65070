/*
 * Pushes the favorite entities through FavoritesUtil and acts only when the callback reports
 * success. It then saves the mapped favorites and the entities off the main thread, updates
 * preferences and clears the favoured-items map.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.mobile.foryou.data.event.mapper.TMDataMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.insertFavorites(
    favItems: List<DiscoveryAbstractEntity>,
    viewModel: FavoritesPagerViewModel,
    favouredItemsSnapshot: Map<String, DiscoveryAbstractEntity>
) {
    FavoritesUtil.insertPrePurchaseDiscoveryEvents(
        favItems
    ) { success, trackingFavoritePushBatchList ->
        if (success) {

            val favoritesList = TMDataMapper().fromTrackingFavoritePushBatchList(trackingFavoritePushBatchList)
            // This scope has its own SupervisorJob, so it is not tied to the receiver scope, and
            // the clear below can run before these saves finish.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {

                viewModel.userFavorites.saveData(favoritesList)
                viewModel.insertIntoDiscoveryFavoriteDatabase(favItems)
            }

            // Preferences read the snapshot, not the live map that is cleared next.
            viewModel.insertFavoritesIntoPreferences(trackingFavoritePushBatchList, favouredItemsSnapshot)

            viewModel.favouredItemsMap.clear()
        }
    }
}
