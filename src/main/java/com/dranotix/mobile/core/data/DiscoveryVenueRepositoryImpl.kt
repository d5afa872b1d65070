/*
 * Serves venue lookups by id from an in-memory cache, and falls back to the discovery venue search
 * service when there is no entry or the entry is over ten minutes old. getVenueList builds a key
 * that ignores id order and returns a fresh entry directly; otherwise it calls fetchVenues and
 * caches only a successful result. fetchVenues runs one search for each batch of twenty ids and
 * joins the results.
 */
package com.dranotix.mobile.core.data

import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria
import com.dranotix.mobile.core.domain.respository.DiscoveryVenueRepository
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DiscoveryVenueRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher
) : DiscoveryVenueRepository {

    /**
     * Maps an id-set key to its last successful result; an expired entry stays here until a later
     * successful fetch overwrites it.
     */
    private val cache = ConcurrentHashMap<String, CacheEntry>()

    override suspend fun getVenueList(venueIds: Set<String>?): Result<List<DiscoveryVenue>> =
        withContext(ioDispatcher) {
            // The key is independent of the order of the ids
            val cacheKey = venueIds?.sorted()?.joinToString() ?: DEFAULT_CACHE_KEY

            cache[cacheKey]?.let { entry ->
                if (!isExpired(entry)) {
                    return@withContext Result.success(entry.data)
                }
            }

            val result = fetchVenues(venueIds)
            // A failure is not cached, so the next call for the same key fetches again.
            if (result.isSuccess) {
                cache[cacheKey] = CacheEntry(data = result.getOrThrow())
            }
            result
        }

    private suspend fun fetchVenues(venueIds: Set<String>?): Result<List<DiscoveryVenue>> =
        withContext(ioDispatcher) {
            runCatching {
                val marketDomain = getCurrentMarketDomain()
                val venues = mutableListOf<DiscoveryVenue>()
                // A null set sends no requests and succeeds with an empty list; 45 ids become
                // batches of 20, 20 and 5, so three searches.
                venueIds?.chunked(CHUNK_SIZE)?.forEach { chunk ->
                    val params = GetDiscoveryVenueSearchParams(
                        marketDomain,
                        DiscoveryVenueSearchCriteria(chunk)
                    )
                    val searchResults = TMDiscoveryManager.getInstance()
                        .updateMarket(marketDomain)
                        .venueService
                        .getSearchResults(params)
                    // A search with no data adds nothing instead of failing the whole lookup.
                    venues.addAll(searchResults.data ?: emptyList())
                }
                venues
            }
        }

    private fun isExpired(entry: CacheEntry): Boolean {
        val currentTime = System.currentTimeMillis()
        // An entry expires only when more than 600,000 ms have passed, so an entry exactly ten
        // minutes old is still served.
        return currentTime - entry.timestamp > CACHE_TTL.inWholeMilliseconds
    }

    private data class CacheEntry(
        val data: List<DiscoveryVenue>,
        val timestamp: Long = System.currentTimeMillis()
    )

    companion object {
        private val CACHE_TTL = 10.toDuration(DurationUnit.MINUTES)
        private const val DEFAULT_CACHE_KEY = "DEFAULT_CACHE_KEY"
        private const val CHUNK_SIZE = 20
    }
}
