/*
 * Deletes a favorite through the repository, using the attraction delete for attraction entities
 * and the venue delete for any other entity.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity

private suspend fun FavoritesEntitiesWithEventsViewModel.removeFromDiscoveryFavoriteDb(
    favoriteEntity: DiscoveryFavoriteEntity,
    entityId: String
) {
    with(favoritesManagementRepository) {
        if (favoriteEntity is DiscoveryAttractionEntity) {
            // The explicit entityId is what gets deleted; favoriteEntity only chooses which delete
            // runs.
            deleteAttraction(entityId)
        } else {
            deleteVenue(entityId)
        }
    }
}
