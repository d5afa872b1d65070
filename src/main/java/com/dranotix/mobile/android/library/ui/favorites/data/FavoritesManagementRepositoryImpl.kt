/*
 * Keeps favorite artists and venues in step across three places: the favorite ID sets held in
 * shared preferences, the remote discovery service, and the local attraction and venue tables.
 * fetchArtistFavorites and fetchVenueFavorites compare the stored IDs with the last set they saw.
 * When the set has changed or the cache is empty, they fetch from the service, map the results to
 * entities, rewrite the database rows and keep the list in memory. Events for each favorite are
 * fetched once per ID and held in a map, then filtered by market on every read. Removal first
 * updates the caches, then runs the removal chain, then re-reads the ID set.
 */
package com.dranotix.mobile.android.library.ui.favorites.data

import android.content.Context
import com.dranotix.android.shared.preferences.FavoriteSharedPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.android.library.ui.favorites.data.remote.DiscoveryService
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionDao
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueDao
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity
import com.dranotix.mobile.android.library.ui.favorites.db.UpcomingCountryEventCount
import com.dranotix.mobile.android.library.ui.favorites.db.toUpcomingCountryEventCount
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository
import com.dranotix.mobile.android.library.ui.favorites.util.toAttraction
import com.dranotix.mobile.android.library.ui.favorites.util.toAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.util.toVenue
import com.dranotix.mobile.android.library.ui.favorites.util.toVenueEntity
import com.dranotix.mobile.android.library.util.checkDomain
import com.dranotix.mobile.foryou.data.event.mapper.TMDataMapper
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

@Singleton
class FavoritesManagementRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val deleteFavoriteUseCase: DeleteUserFavoriteUseCase,
    private val discoveryService: DiscoveryService,
    private val favoriteSharedPreference: FavoriteSharedPreference,
    private val attractionDao: DiscoveryAttractionDao,
    private val venueDao: DiscoveryVenueDao,
    private val dispatcher: CoroutineDispatcher
) : FavoritesManagementRepository {
    /**
     * Null until the first fetch, and null never equals a set, so the first fetch always loads.
     */
    private var currentArtistFavorites: Set<String>? = null
    private var currentVenueFavorites: Set<String>? = null
    /**
     * An empty list forces a reload even when the IDs are unchanged, so a favorite set that the
     * service resolves to nothing is fetched again on every call.
     */
    private var artistFavoritesCache: List<DiscoveryAttractionEntity> = emptyList()
    private var venueFavoritesCache: List<DiscoveryVenueEntity> = emptyList()
    /**
     * Keyed by the ID from getEntityId. Entries hold every market's events and are cleared only by
     * clearFavoritesCache(true).
     */
    private val discoveryEventsCache = mutableMapOf<String, List<DiscoveryEvent>>()

    override suspend fun insertAttractions(attractionEntities: List<DiscoveryAttractionEntity>) {
        attractionDao.insertAll(attractionEntities)
    }

    override suspend fun insertAttraction(attractionEntity: DiscoveryAttractionEntity) {
        attractionDao.insert(attractionEntity)
    }

    override suspend fun deleteAttraction(entityId: String) {
        attractionDao.delete(entityId)
    }

    override suspend fun deleteAllUpcomingEventCount() {
        attractionDao.deleteAllUpcomingCountryEvent()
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

    override suspend fun deleteVenue(entityId: String) {
        venueDao.delete(entityId)
    }

    override fun getAllVenues(): Flow<List<DiscoveryVenueEntity>> {
        return venueDao.getAllVenues()
    }

    override suspend fun findVenue(entityId: String): DiscoveryVenueEntity? {
        return venueDao.findVenue(entityId)
    }

    override suspend fun clearAllFavoriteEntities() {
        attractionDao.deleteAllAttractions()
        venueDao.deleteAllVenues()
    }

    /**
     * Order matters: read the IDs, fetch the attractions, fill the cache, rebuild the count rows,
     * then rewrite the attraction rows from that cache.
     */
    private suspend fun initArtistFavoriteEntities(currentMarket: TMMarketDomain) {
        val favorites = getFavoriteIds(false)
        currentArtistFavorites = favorites
        val attractions = getAttractionList(favorites, currentMarket)
        artistFavoritesCache = attractions.map { attraction ->
            attraction.toAttractionEntity()
        }

        // Counts for all attractions are wiped before reinserting, so rows for artists no longer
        // favorited do not remain.
        attractionDao.deleteAllUpcomingCountryEvent()
        attractions.forEach {
            insertAttractionUpcomingEventCount(
                it.countryEventCount.toUpcomingCountryEventCount(it.discoveryID.orEmpty())
            )
        }
        refreshArtistFavorites()
    }

    private suspend fun getAttractionList(
        attractionIds: Set<String>,
        currentMarket: TMMarketDomain
    ): MutableList<DiscoveryAttraction> {
        // Null results are dropped, so the list can be shorter than the ID set it was asked for.
        return discoveryService.getAttractionList(attractionIds, currentMarket).filterNotNull().toMutableList()
    }

    private suspend fun initVenueFavoriteEntities(currentMarket: TMMarketDomain) {
        val favorites = getFavoriteIds(true)
        currentVenueFavorites = favorites
        val venues = getVenueList(favorites, currentMarket)
        venueFavoritesCache = venues.map { venue ->
            venue.toVenueEntity()
        }
        refreshVenueFavorites()
    }

    private fun getFavoriteIds(isVenues: Boolean): Set<String> {
        return if (isVenues) {
            favoriteSharedPreference.getAllVenus()
        } else {
            favoriteSharedPreference.getAllArtists()
        }
    }

    /**
     * Deleting each row before insertAll replaces existing rows whatever conflict rule the DAO
     * uses. Rows for favorites absent from the cache are left as they are.
     */
    private suspend fun refreshArtistFavorites() {
        artistFavoritesCache.forEach { attraction ->
            deleteAttraction(attraction.discoveryID)
        }
        insertAttractions(artistFavoritesCache)
    }

    private suspend fun refreshVenueFavorites() {
        venueFavoritesCache.forEach {
            // A failed lookup counts as a missing venue, so that venue's row is rewritten.
            val foundVenue = runCatching {
                findVenue(it.discoveryID)
            }.getOrNull()
            // Replace the stored venue when it is missing, or stored for another market while matching the user's country
            if (foundVenue == null || foundVenue.tmMarketDomain != it.countryCode &&
                UserPreference.getGlobalCountry(context).uppercase() == it.countryCode
            ) {
                deleteVenue(it.discoveryID)
                insertVenue(it)
            }
        }
    }

    /**
     * For example, if preferences hold {a, b} and the last set seen was {a}, the sets differ and
     * the call reloads. Otherwise it returns the cached list with no network or database work.
     */
    override suspend fun fetchArtistFavorites(tmMarketDomain: TMMarketDomain) = withContext(dispatcher) {
        val favorites = getFavoriteIds(false)
        if (currentArtistFavorites != favorites || artistFavoritesCache.isEmpty()) {
            currentArtistFavorites = favorites
            initArtistFavoriteEntities(tmMarketDomain)
        }
        artistFavoritesCache
    }

    /**
     * Same rule as for artists, but venue rows are rewritten only where refreshVenueFavorites'
     * condition holds.
     */
    override suspend fun fetchVenueFavorites(tmMarketDomain: TMMarketDomain) = withContext(dispatcher) {
        val favorites = getFavoriteIds(true)
        if (currentVenueFavorites != favorites || venueFavoritesCache.isEmpty()) {
            currentVenueFavorites = favorites
            initVenueFavoriteEntities(tmMarketDomain)
        }
        venueFavoritesCache
    }

    private suspend fun getVenueList(venueIds: Set<String>, currentMarket: TMMarketDomain): MutableList<DiscoveryVenue> {
        return discoveryService.getVenueList(venueIds, currentMarket).filterNotNull().toMutableList()
    }

    override suspend fun fetchEventForFavourite(favoriteEntity: DiscoveryFavoriteEntity): List<DiscoveryEvent>? {
        return withContext(dispatcher) {
            getDiscoveryEvents(favoriteEntity)
        }
    }

    /**
     * Returns null when the entity has no usable ID, or when the service has never returned a
     * non-null list for it. A null response is not cached, so the next call asks the service
     * again.
     */
    private suspend fun getDiscoveryEvents(entity: DiscoveryFavoriteEntity): List<DiscoveryEvent>? {
        val entityId = getEntityId(entity) ?: return null
        if (discoveryEventsCache[entityId] == null) {
            val events = if (entity is DiscoveryAttractionEntity) {
                discoveryService.getAttractionEvents(listOf(entityId))
            } else {
                discoveryService.getVenueEvents(listOf(entityId))
            }
            if (events != null) {
                discoveryEventsCache[entityId] = events.filterNotNull()
            }
        }
        // Keeps only events whose externalURL maps, through checkDomain, to a domain name equal to
        // the entity's market, ignoring case. For example, an entity market of "us" keeps events
        // whose domain name is "US". Because the filter runs on each read, one cached list can
        // serve entities from different markets.
        return discoveryEventsCache[entityId]?.filter { event ->
            checkDomain(event.externalURL).name.equals(
                entity.tmMarketDomain,
                ignoreCase = true
            )
        }
    }

    override suspend fun removeVenueFavorite(favoriteEntity: DiscoveryFavoriteEntity) {
        withContext(dispatcher) {
            // The entity leaves the in-memory list before the removal chain runs, even if
            // removeFavorite returns early.
            venueFavoritesCache = venueFavoritesCache.filter { it != favoriteEntity }
            removeFavorite(favoriteEntity)
            // Re-read after removal so the next fetch compares against whatever removal left in
            // preferences. Removal therefore does not trigger a full reload by itself.
            currentVenueFavorites = getFavoriteIds(true)
        }
    }

    override suspend fun removeArtistFavorite(favoriteEntity: DiscoveryFavoriteEntity) {
        withContext(dispatcher) {
            artistFavoritesCache = artistFavoritesCache.filter { it != favoriteEntity }
            removeFavorite(favoriteEntity)
            currentArtistFavorites = getFavoriteIds(false)
        }
    }

    /**
     * Returns without doing anything unless FavoritesUtil reports the entity as a pre-purchase
     * favorite. In that case the use-case delete and the database row deletion are skipped as
     * well.
     */
    suspend fun removeFavorite(entity: DiscoveryFavoriteEntity) {
        // The when is exhaustive over the two entity types. Each is mapped to its discovery model
        // for the FavoritesUtil calls.
        val entityObj: DiscoveryAbstractEntity = when (entity) {
            is DiscoveryAttractionEntity -> entity.toAttraction()
            is DiscoveryVenueEntity -> entity.toVenue()
        }
        if (!FavoritesUtil.isPrePurchaseEventAFavorite(context, entityObj)) return
        FavoritesUtil.removeFavEvent(
            FavoritesUtil.getPrePurchaseEventId(entityObj),
            FavoritesUtil.getFavoriteID(context, entityObj)
        )
        FavoritesUtil.removePrePurchaseEventFromPreference(entityObj)
        // The same discovery model is converted into the For You favorite shape that the delete
        // use case takes.
        val deleteFavorite: ForYouFavorite = TMDataMapper().fromDiscoveryEvent(entityObj)
        deleteFavoriteUseCase.invoke(deleteFavorite)
        // The database row is removed last, after the preference and use-case steps have run.
        removeFromDiscoveryDb(entity)
    }

    private suspend fun removeFromDiscoveryDb(entity: DiscoveryFavoriteEntity) {
        // Skipped when the entity has neither a discovery ID nor a host ID. Any entity that is not
        // an attraction is deleted from the venue table.
        val entityId = getEntityId(entity) ?: return
        when (entity) {
            is DiscoveryAttractionEntity -> deleteAttraction(entityId)
            else -> deleteVenue(entityId)
        }
    }

    /**
     * The last-seen ID sets become empty rather than null, but the next fetch still reloads
     * because both entity lists are emptied too.
     */
    override fun clearFavoritesCache(clearDiscoveryEvents: Boolean) {
        currentArtistFavorites = emptySet()
        currentVenueFavorites = emptySet()
        artistFavoritesCache = emptyList()
        venueFavoritesCache = emptyList()
        // Event lists survive a reset unless asked, since they are keyed by ID and filtered by
        // market on each read.
        if (clearDiscoveryEvents) {
            discoveryEventsCache.clear()
        }
    }

    /**
     * The discovery ID wins when it is not null or blank. Otherwise the host ID is used when not
     * blank. Null tells callers to skip the entity.
     */
    private fun getEntityId(entity: DiscoveryFavoriteEntity): String? {
        return when {
            !entity.discoveryID.isNullOrBlank() -> entity.discoveryID
            entity.hostID.isNotBlank() -> entity.hostID
            else -> null
        }
    }

    override suspend fun insertAttractionUpcomingEventCount(upcomingEventCount: UpcomingCountryEventCount) {
        attractionDao.insert(upcomingEventCount)
    }

    override suspend fun getUpcomingCountryEventCount(attractionId: String): UpcomingCountryEventCount? {
        return attractionDao.findUpcomingCountryEventCount(attractionId)
    }

    override suspend fun getAllUpcomingCountryEventCount(): Map<String, UpcomingCountryEventCount> {
        // If two rows share an attractionId, associateBy keeps the last one returned.
        return attractionDao.getAllUpcomingCountryEventCount().associateBy { it.attractionId }
    }

    override suspend fun deleteUpcomingEvent(attractionId: String) {
        attractionDao.deleteUpcomingCountryEvent(attractionId)
    }
}
