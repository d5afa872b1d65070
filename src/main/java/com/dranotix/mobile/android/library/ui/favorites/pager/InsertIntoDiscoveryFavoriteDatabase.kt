/*
 * Resolves favorite discovery entities into full attraction and venue records and stores them
 * through the favorites repository. Ids are first split by entity type. Each type's ids are then
 * fetched concurrently inside one coroutine scope, and the non-null results are converted and
 * inserted in one batch per type. If a fetch fails, the scope is cancelled and nothing further is
 * inserted.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import com.dranotix.android.shared.preferences.FavoriteArtistIDs
import com.dranotix.android.shared.preferences.FavoriteVenueIDs
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.android.library.ui.favorites.util.toAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.util.toVenueEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun FavoritesPagerViewModel.insertIntoDiscoveryFavoriteDatabase(
    favoriteList: List<DiscoveryAbstractEntity>,
) {
    coroutineScope {
        val attractionIds = arrayListOf<String?>()
        val venueIds = arrayListOf<String?>()
        // The host id is preferred over the discovery id. An entity with neither is dropped, so
        // the id lists can be shorter than the input.
        favoriteList.forEach { item ->
            when (item) {
                is DiscoveryAttraction -> {
                    (item.hostID ?: item.discoveryID)?.let { attractionIds.add(it) }
                }

                is DiscoveryVenue -> {
                    (item.hostID ?: item.discoveryID)?.let { venueIds.add(it) }
                }

                else -> {
                    // Other entity types are skipped
                }
            }
        }

        // The map keeps insertion order, so attractions are fetched and inserted before venues.
        val favorites = mapOf(
            FavoriteArtistIDs.getPreferenceName() to attractionIds,
            FavoriteVenueIDs.getPreferenceName() to venueIds,
        )

        favorites.keys.forEach { type ->
            val isDiscoveryAttraction = type == FavoriteArtistIDs.getPreferenceName()
            // Fetch every id of this type in parallel
            val discoveryEntityList =
                favorites[type]?.filterNotNull()?.map { id ->
                    async {
                        // Null results are removed by filterNotNull below, so ids that resolve to
                        // nothing are skipped silently.
                        if (isDiscoveryAttraction) getAttraction(id) else getVenue(id)
                    }
                }?.awaitAll()?.filterNotNull()

            // With three venue ids that all resolve to null, the list is empty and insertVenues is
            // not called.
            if (!discoveryEntityList.isNullOrEmpty()) {
                if (isDiscoveryAttraction) {
                    favoritesManagementRepository.insertAttractions(
                        attractionEntities = discoveryEntityList.map {
                            // The cast holds because this branch only ever fetched attractions.
                            it as DiscoveryAttraction
                        }.map { it.toAttractionEntity() }
                    )
                } else {
                    favoritesManagementRepository.insertVenues(
                        venueEntities = discoveryEntityList.map {
                            it as DiscoveryVenue
                        }.map { it.toVenueEntity() }
                    )
                }
            }
        }
    }
}
