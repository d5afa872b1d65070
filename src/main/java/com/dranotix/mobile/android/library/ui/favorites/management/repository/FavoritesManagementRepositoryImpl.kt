/*
 * Implements the favorites repository by forwarding each call directly to one of two DAOs, one for
 * attractions and one for venues. It adds no caching or mapping of its own. Suspend methods call
 * the matching DAO method, and the two getAll methods return the DAO's Flow unchanged, so
 * collectors see exactly what the DAO emits. The class is a @Singleton built by constructor
 * injection, so every injection point shares one instance.
 */
package com.dranotix.mobile.android.library.ui.favorites.management.repository

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionDao
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueDao
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FavoritesManagementRepositoryImpl @Inject constructor(
    private val attractionDao: DiscoveryAttractionDao,
    private val venueDao: DiscoveryVenueDao
) : FavoritesManagementRepository {

    override suspend fun insertAttractions(attractionEntities: List<DiscoveryAttractionEntity>) {
        attractionDao.insertAll(attractionEntities)
    }

    override suspend fun insertAttraction(attractionEntity: DiscoveryAttractionEntity) {
        attractionDao.insert(attractionEntity)
    }

    override suspend fun deleteAttraction(entityId: String) {
        attractionDao.delete(entityId)
    }

    override fun getAllAttractions(): Flow<List<DiscoveryAttractionEntity>> {
        return attractionDao.getAllAttractions()
    }

    override suspend fun insertVenues(venueEntities: List<DiscoveryVenueEntity>) {
        venueDao.insertAll(venueEntities)
    }

    override suspend fun insertVenue(venueEntity: DiscoveryVenueEntity) {
        venueDao.insert(venueEntity)
    }

    /**
     * The !! turns a missing venue into a NullPointerException thrown to the caller, in place of a
     * null result.
     */
    override suspend fun findVenue(entityId: String): DiscoveryVenueEntity {
        return venueDao.findVenue(entityId)!!
    }

    override suspend fun deleteVenue(entityId: String) {
        venueDao.delete(entityId)
    }

    override fun getAllVenues(): Flow<List<DiscoveryVenueEntity>> {
        return venueDao.getAllVenues()
    }

    /**
     * Attractions are cleared before venues in two separate DAO calls with no enclosing
     * transaction here, so if the second call fails, attractions are already gone while venues
     * remain.
     */
    override suspend fun clearAllFavoriteEntities() {
        attractionDao.deleteAllAttractions()
        venueDao.deleteAllVenues()
    }
}
