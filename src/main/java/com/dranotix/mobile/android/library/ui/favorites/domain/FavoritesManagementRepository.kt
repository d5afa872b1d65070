/*
 * Defines the contract for favorite attractions and venues, their events and per-attraction
 * upcoming event counts. Observed lists come back as Flows, while one-shot reads, writes and
 * remote fetches are suspend functions that callers must run inside a coroutine.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity
import com.dranotix.mobile.android.library.ui.favorites.db.UpcomingCountryEventCount

import kotlinx.coroutines.flow.Flow

interface FavoritesManagementRepository {
    /**
     * Returns a Flow, so callers collect it for updates rather than reading once.
     */
    fun getAllAttractions(): Flow<List<DiscoveryAttractionEntity>>

    fun getAllVenues(): Flow<List<DiscoveryVenueEntity>>

    /**
     * This is the only write here that does not suspend, and the flag chooses whether discovery
     * events are cleared with the cache.
     */
    fun clearFavoritesCache(clearDiscoveryEvents: Boolean)

    /**
     * The TMMarketDomain argument chooses which market the favorites are fetched for.
     */
    suspend fun fetchArtistFavorites(tmMarketDomain: TMMarketDomain): List<DiscoveryAttractionEntity>

    suspend fun fetchVenueFavorites(tmMarketDomain: TMMarketDomain): List<DiscoveryVenueEntity>

    suspend fun removeArtistFavorite(favoriteEntity: DiscoveryFavoriteEntity)

    suspend fun removeVenueFavorite(favoriteEntity: DiscoveryFavoriteEntity)

    suspend fun insertAttractions(attractionEntities: List<DiscoveryAttractionEntity>)

    suspend fun insertAttraction(attractionEntity: DiscoveryAttractionEntity)

    suspend fun deleteAttraction(entityId: String)

    /**
     * Callers must handle the nullable result, which covers a venue that is not found.
     */
    suspend fun findVenue(entityId: String): DiscoveryVenueEntity?

    suspend fun insertVenues(venueEntities: List<DiscoveryVenueEntity>)

    suspend fun insertVenue(venueEntity: DiscoveryVenueEntity)

    suspend fun deleteVenue(entityId: String)

    /**
     * Both null and an empty list are possible results, so callers must handle each case on its
     * own.
     */
    suspend fun fetchEventForFavourite(favoriteEntity: DiscoveryFavoriteEntity): List<DiscoveryEvent>?

    suspend fun clearAllFavoriteEntities()

    /**
     * Returns all stored counts at once in a String-keyed map, while the next method looks up one
     * attraction.
     */
    suspend fun getAllUpcomingCountryEventCount(): Map<String, UpcomingCountryEventCount>

    suspend fun getUpcomingCountryEventCount(attractionId: String): UpcomingCountryEventCount?

    suspend fun insertAttractionUpcomingEventCount(upcomingEventCount: UpcomingCountryEventCount)

    suspend fun deleteAllUpcomingEventCount()

    suspend fun deleteUpcomingEvent(attractionId: String)
}
