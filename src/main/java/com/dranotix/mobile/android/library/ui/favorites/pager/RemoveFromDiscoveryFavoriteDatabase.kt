/*
 * Deletes one favorite through the repository. Attractions go to deleteAttraction, and every other
 * entity type goes to deleteVenue. The entity decides only the branch; entityId is passed as
 * given.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction

suspend fun FavoritesPagerViewModel.removeFromDiscoveryFavoriteDatabase(
    entity: DiscoveryAbstractEntity,
    entityId: String
) {
    val isAttraction = entity is DiscoveryAttraction
    if (isAttraction) {
        favoritesManagementRepository.deleteAttraction(entityId)
    } else {
        favoritesManagementRepository.deleteVenue(entityId)
    }
}
