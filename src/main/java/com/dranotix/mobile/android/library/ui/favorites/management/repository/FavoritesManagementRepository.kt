/*
 * Declares storage operations for favorite attractions and venues. It covers bulk and single
 * inserts, deletes by id, full reads as Flows, a lookup of one venue by id, and one call that
 * clears both kinds.
 */
package com.dranotix.mobile.android.library.ui.favorites.management.repository

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity
import kotlinx.coroutines.flow.Flow

interface FavoritesManagementRepository {
    suspend fun insertAttractions(attractionEntities: List<DiscoveryAttractionEntity>)
    suspend fun insertAttraction(attractionEntity: DiscoveryAttractionEntity)
    suspend fun deleteAttraction(entityId: String)
    fun getAllAttractions(): Flow<List<DiscoveryAttractionEntity>>
    suspend fun insertVenues(venueEntities: List<DiscoveryVenueEntity>)
    suspend fun insertVenue(venueEntity: DiscoveryVenueEntity)
    /**
     * Returns a non-null entity, so an implementation must throw when no venue has this id.
     */
    suspend fun findVenue(entityId: String): DiscoveryVenueEntity
    suspend fun deleteVenue(entityId: String)
    fun getAllVenues(): Flow<List<DiscoveryVenueEntity>>
    suspend fun clearAllFavoriteEntities()
}
