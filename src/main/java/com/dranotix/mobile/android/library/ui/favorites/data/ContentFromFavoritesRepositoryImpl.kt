/*
 * Turns the logged-in user's favorite performers into two results: plain artist records, and
 * artists with upcoming events near the user, sorted by their first event's start time. Both
 * public methods check the host login, refresh the shared currentLocation, then call the favorites
 * use case. fetchAllEvents reads that location and maxDistanceInKilometers to request events for
 * all favorites at once, then pairs each favorite with its matching events. Market and distance
 * are read from preferences once, when the instance is built.
 */
package com.dranotix.mobile.android.library.ui.favorites.data

import android.content.Context
import android.location.Location

import com.dranotix.android.shared.domain.ContentFromFavoritesRepository
import com.dranotix.android.shared.models.FavoriteArtistEvents
import com.dranotix.android.shared.models.FavoriteArtists
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemNoDataUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemWithDataUi
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.FetchFavoritesUseCase
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment
import com.dranotix.mobile.android.library.ui.favorites.util.DiscoveryEventWithInfo
import com.dranotix.mobile.android.library.ui.favorites.util.hasEvents
import com.dranotix.mobile.android.library.ui.favorites.util.isNear
import com.dranotix.mobile.core.domain.model.EventRequest
import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil

import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentFromFavoritesRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val fetchFavoritesUseCase: FetchFavoritesUseCase,
    private val discoveryEventRepository: DiscoveryEventRepository
): ContentFromFavoritesRepository {

    /**
     * Only setCurrentLocation assigns this, and only for a logged-in member with a non-empty
     * hmacid; otherwise it keeps its previous value, possibly null, and a null location sends no
     * latitude or longitude in the event request.
     */
    private var currentLocation: Location? = null
    private var currentMarket = UserPreference.getGlobalCountry(context).uppercase()
    private var maxDistanceInKilometers = UserPreference.getDistance(context).toFloat()

    /**
     * Coordinates come from the default location market model, converted to doubles, rather than
     * from a device fix.
     */
    private fun setCurrentLocation() {
        val hmacid = MemberPreference.getTmMemberHmacid(context)
        if(hmacid.isNotEmpty() && TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            currentLocation = LocationManagerUtil.getDefaultLocationMarketModel().let {
                Location("").apply {
                    latitude = it.latitude.toDouble()
                    longitude = it.longitude.toDouble()
                }
            }
        }
    }

    /**
     * Favorites without events or not near currentLocation within maxDistanceInKilometers are
     * dropped before sorting and mapping, so a user whose favorites have no nearby events gets a
     * successful empty list.
     */
    override suspend fun getEventFromFavorites(): Result<List<FavoriteArtistEvents>> {
        if(!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            return Result.failure(Exception("User not logged in"))
        }
        setCurrentLocation()
        val mappedData = fetchFavoritesUseCase.execute(
            FavoritesManagementFragment.TabType.Performers,
            getCurrentMarketDomain()
        )

        return fetchAllEvents(mappedData).filter {
            it.hasEvents() && it.isNear(currentLocation, maxDistanceInKilometers)
        }.sortedWith { o1, o2 ->
            compareBy<FavoriteEntityAndEventsItemUi, Long?>(nullsLast(naturalOrder())) {
                it.sortByDateWithInList()

            }.compare(o1, o2)
        }.map {
            // The cast depends on hasEvents and isNear keeping only with-data items; any other
            // item reaching here throws ClassCastException.
            val favItemUi = it as FavoriteEntityAndEventsItemWithDataUi
            val discoveryAttraction = favItemUi.activeDiscoveryEvent
                .attractions
                ?.find { atr ->
                    atr.discoveryID == favItemUi.discoveryFavoriteEntity.discoveryID
                }
            // The image is the first image of the active event's attraction whose discoveryID
            // matches the favorite, falling back to the favorite's own imageUrl when no attraction
            // matches or it has no images.
            FavoriteArtistEvents(
                discoveryID = favItemUi.discoveryFavoriteEntity.discoveryID,
                hostID = favItemUi.discoveryFavoriteEntity.hostID,
                artistName = favItemUi.discoveryFavoriteEntity.name ?: "",
                imageUrl = discoveryAttraction?.imageMetadataList?.getOrNull(0)?.url
                    ?: favItemUi.discoveryFavoriteEntity.imageUrl,
                discoveryEvents = favItemUi.discoveryEvents
            )
        }.let {
            Result.success(it)
        }
    }

    /**
     * No event lookup happens here; every performer favorite is mapped directly, and the
     * classifications cast throws instead of returning a failure Result if a favorite is not a
     * DiscoveryAttractionEntity.
     */
    override suspend fun getArtistsFromFavorites(): Result<List<FavoriteArtists>> {
        if(!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            return Result.failure(Exception("User not logged in"))
        }
        setCurrentLocation()
        val mappedData = fetchFavoritesUseCase.execute(
            FavoritesManagementFragment.TabType.Performers,
            getCurrentMarketDomain()
        ).map {
            FavoriteArtists(
                discoveryID = it.discoveryID,
                hostID = it.hostID,
                artistName = it.name ?: "",
                imageUrl = it.imageUrl,
                classifications = (it as DiscoveryAttractionEntity).classifications
            )
        }
        return Result.success(mappedData)
    }

    /**
     * A blank discoveryID falls through to hostID; if both are blank the result is null and
     * mapNotNull in fetchAllEvents drops the entity from the request.
     */
    private fun getEntityId(discoveryFavoriteEntity: DiscoveryFavoriteEntity): String? {
        return discoveryFavoriteEntity.discoveryID?.takeIf { it.isNotBlank() }
            ?: discoveryFavoriteEntity.hostID.takeIf { it.isNotBlank() }
    }

    // Loads the events of all favorite attractions in one request; a failed request yields an empty list.
    suspend fun fetchAllEvents(
        discoveryFavoriteEntities: List<DiscoveryFavoriteEntity>
    ): List<FavoriteEntityAndEventsItemUi> = withContext(Dispatchers.IO) {
        // Only attraction entities contribute ids, yet every entity in the input is still mapped
        // to a result item below.
        val discoveryIds = discoveryFavoriteEntities.filterIsInstance<DiscoveryAttractionEntity>()
            .mapNotNull {
                getEntityId(it)
            }
        // The radius is truncated to whole kilometres, so 40.9 becomes 40, and at most 200 events
        // are requested across all favorites together.
        val eventRequest = EventRequest(
            attractionIds = discoveryIds.toList(),
            locale = LocaleUtils.getCurrentLanguage(getCurrentMarketDomain()),
            marketID = LocationManagerUtil.getDefaultLocationMarketModel().marketId,
            latitude = currentLocation?.latitude,
            longitude = currentLocation?.longitude,
            radius = maxDistanceInKilometers.toInt(),
            pageSize = MAX_PAGE_SIZE
        )
        // This call is outside the try, so only a failure Result reaches the catch, through
        // getOrThrow; an exception thrown by getEvents itself propagates.
        val eventsResult = discoveryEventRepository.getEvents(eventRequest)
         try {
            val result = eventsResult.getOrThrow()
            discoveryFavoriteEntities.map { entity ->
                val eventList = result.filter {
                    // Matching is by discoveryID only, so an entity whose request id came from
                    // hostID gets no events here.
                    it.attractions?.any { atr -> atr.discoveryID == entity.discoveryID } == true
                }
                val discoveryWithCountryNearByEvent = DiscoveryEventWithInfo.findDiscoveryEventWithInfo(
                    events = eventList,
                    countryCode = currentMarket,
                    currentLocation = currentLocation,
                    maxDistanceInKilometers = maxDistanceInKilometers,
                )
                // An entity becomes a with-data item only when the finder picks an event for it;
                // otherwise it becomes a no-data item.
                if(result.isNotEmpty() && discoveryWithCountryNearByEvent != null) {
                    FavoriteEntityAndEventsItemWithDataUi(
                        discoveryFavoriteEntity = entity,
                        activeDiscoveryEvent = discoveryWithCountryNearByEvent,
                        discoveryEvents = eventList
                    )
                } else {
                    FavoriteEntityAndEventsItemNoDataUi(discoveryFavoriteEntity = entity)
                }
            }
        } catch (ex: Throwable) {
            emptyList()
        }


    }

    /**
     * The start date is parsed as an ISO date-time and its local value is read as UTC; a malformed
     * string throws DateTimeParseException out of the sort.
     */
    private fun FavoriteEntityAndEventsItemUi.sortByDateWithInList(): Long? {
        return if (this is FavoriteEntityAndEventsItemWithDataUi) {
            discoveryEvents.firstOrNull()?.startDate?.run {
                LocalDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)
                    .toEpochSecond(ZoneOffset.UTC)
            }
        } else {
            null
        }
    }

    companion object{
        const val MAX_PAGE_SIZE = 200
    }

}
