/*
 * Fetches event lists from the discovery event service and keeps an in-memory cache for ordinary
 * event queries. Both public methods go through fetchEvents, which runs on the injected dispatcher
 * and turns any thrown error into a failed Result. searchEventDetails builds the query from the
 * request plus optional date and location filters, then calls the service for the current market
 * domain. getEvents reads and refreshes a cache keyed by the whole EventRequest, while
 * getPresaleEvents always queries the service and never caches. Cached entries count as fresh for
 * ten minutes after they are stored.
 */
package com.dranotix.mobile.core.data

import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryGeoPoint
import com.dranotix.discoveryapi.models.DiscoveryLocationQuery
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.mobile.core.domain.model.EventRequest
import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DiscoveryEventRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher
) : DiscoveryEventRepository {

    /**
     * timestamp defaults to the moment the entry is built, so an entry's age is measured from when
     * a successful fetch stored it.
     */
    private data class CacheEntry(
        val data: List<DiscoveryEvent>,
        val timestamp: Long = System.currentTimeMillis()
    )

    companion object {
        private val CACHE_TTL = 10.minutes
    }

    /**
     * Keys compare with EventRequest's equals and hashCode; entries are only overwritten, never
     * removed.
     */
    private val cache = ConcurrentHashMap<EventRequest, CacheEntry>()

    /**
     * Fetches presale events for the given request parameters.
     */
    override suspend fun getPresaleEvents(params: EventRequest): Result<List<DiscoveryEvent>> {
        val now = Date()
        // Presale results skip the cache and get no location filter even when the request has
        // coordinates; the on-sale-after filter is set to the current time.
        return fetchEvents(params, startDate = now, onSaleAfterDateTime = Date())
    }

    /**
     * Retrieves a list of events based on the provided request parameters.
     */
    override suspend fun getEvents(params: EventRequest): Result<List<DiscoveryEvent>> = withContext(ioDispatcher) {
        val cached = cache[params]

        // An expired entry stays in the map; if the refetch below fails, the stale entry remains
        // and the failure is returned.
        if (cached != null && !isExpired(cached)) {
            val cachedEvents = cached.data
            return@withContext Result.success(cachedEvents)
        }

        // The location filter is added only when latitude, longitude and radius are all present.
        val result = fetchEvents(params, startDate = Date(), location = buildLocationQuery(params))

        if (result.isSuccess) {
            val data = result.getOrThrow()
            // Storing a new entry resets its timestamp, so the ten-minute window restarts on every
            // successful refetch.
            cache[params] = CacheEntry(data)
        }

        result
    }

    /**
     * Executes a search for events using the given request parameters and optional filters.
     */
    private suspend fun fetchEvents(
        params: EventRequest,
        startDate: Date? = null,
        onSaleStartDateTime: Date? = null,
        onSaleAfterDateTime: Date? = null,
        location: DiscoveryLocationQuery? = null
    ): Result<List<DiscoveryEvent>> = withContext(ioDispatcher) {
        // Anything thrown while building or running the query becomes Result.failure, including a
        // marketID that toInt cannot parse and the error raised for an unsuccessful response.
        runCatching {
            searchEventDetails(
                pageSize = params.pageSize,
                sortBy = TMDiscoveryQueryBuilder.SortBy.DATE_ASC,
                attractionIdList = params.attractionIds,
                venueIdList = params.venueIds,
                eventIdsList = params.eventIds,
                startDate = startDate,
                onSaleStartDateTime = onSaleStartDateTime,
                locale = params.locale,
                marketID = params.marketID,
                location = location,
                onSaleAfterDateTime = onSaleAfterDateTime
            )
        }
    }

    /**
     * Builds and executes a search query using the provided filter parameters.
     */
    private suspend fun searchEventDetails(
        pageSize: Int,
        sortBy: TMDiscoveryQueryBuilder.SortBy,
        attractionIdList: List<String>?,
        venueIdList: List<String>?,
        eventIdsList: List<String>?,
        startDate: Date?,
        onSaleStartDateTime: Date?,
        locale: String?,
        marketID: String?,
        location: DiscoveryLocationQuery?,
        onSaleAfterDateTime: Date?
    ): List<DiscoveryEvent> {
        // Every query includes TBD and TBA events, starts at the current time by default, and
        // drops the listed fields from the response.
        val queryBuilder = TMDiscoveryQueryBuilder.Builder()
            .shouldIncludeTBD(true)
            .shouldIncludeTBA(true)
            .pageSize(pageSize)
            .startDate(Date())
            .sortBy(sortBy)
            .locale(updateLocale(locale))
            .excludes(
                listOf(
                    "attractions.extensions",
                    "attractions.entityChanges",
                    "attractions.source",
                    "attractions.relationships",
                    "attractions.domains",
                    "attractions.links",
                    "attractions.externalLinks",
                    "attractions.references",
                    "attractions.lastUpdate",
                    "promoters",
                    "merchandise",
                    "ticketing",
                    "promoter",
                    "seatmap",
                    "ageRestrictions",
                    "classifications",
                    "sales",
                    "ticketLimit",
                    "source",
                    "venues",
                    "pleaseNotes",
                    "infos",
                    "publicVisibility",
                    "venue.parkingDetails",
                    "venue.boxOfficeInfo",
                    "venue.ada",
                    "venue.accessibleSeatingDetails",
                    "venue.generalInfo",
                    "accessibility",
                    "extensions"
                )
            )

        // Each filter is applied only when non-null, so a null list means no constraint on that
        // field.
        location?.let { queryBuilder.location(it) }
        eventIdsList?.let { queryBuilder.eventIds(it) }
        attractionIdList?.let { queryBuilder.attractionIds(it) }
        venueIdList?.let { queryBuilder.venueIds(it) }
        marketID?.let { queryBuilder.marketId(it.toInt()) }
        // Replaces the default start date set on the builder above; both public callers pass one.
        startDate?.let { queryBuilder.startDate(it) }
        onSaleStartDateTime?.let { queryBuilder.onSaleStartDateTime(it) }
        onSaleAfterDateTime?.let { queryBuilder.onSaleAfterDateTime(it) }

        val service = TMDiscoveryManager.getInstance()
            .updateMarket(getCurrentMarketDomain())
            .eventService

        val response = service.getEventList(queryBuilder.build())

        // An empty response becomes an empty list wrapped in success, so getEvents caches that
        // empty list for the full TTL; a failed response throws and is not cached.
        return if (response.isSuccess) {
            response.data.orEmpty()
        } else {
            error("Event list request failed")
        }
    }

    /**
     * Converts the locale into the locale string passed to the discovery query.
     */
    private fun updateLocale(locale: String?): String {
        // "en-ie" in any letter case maps to "en-gb"; any other value such as "fr-fr" becomes the
        // comma list "fr-fr,en,*".
        return if (locale.equals("en-ie", ignoreCase = true)) {
            "en-gb"
        } else {
            "$locale,en,*"
        }
    }

    /**
     * Creates a geo location query from latitude, longitude, and radius if available.
     */
    private fun buildLocationQuery(request: EventRequest): DiscoveryLocationQuery? {
        // If any of the three values is missing, no location query is built and the search is not
        // limited by area.
        val lat = request.latitude ?: return null
        val lng = request.longitude ?: return null
        val radius = request.radius ?: return null

        val geoPoint = DiscoveryGeoPoint(lat, lng)
        // The radius is sent in kilometres.
        return DiscoveryLocationQuery(geoPoint, radius, com.dranotix.discoveryapi.enums.Unit.KM)
    }

    /**
     * Checks whether a cached entry has expired based on the cache TTL.
     */
    private fun isExpired(entry: CacheEntry): Boolean {
        // Comparison is strict: with a TTL of 600000 ms, an entry aged exactly 600000 ms is still
        // fresh, and at 600001 ms it is expired.
        return (System.currentTimeMillis() - entry.timestamp) > CACHE_TTL.inWholeMilliseconds
    }
}
