package com.dranotix.mobile.core.domain.usecase

import com.dranotix.android.shared.preferences.FavoriteSharedPreference
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.mobile.core.domain.model.EventRequest
import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import javax.inject.Inject

/**
 * Use case for fetching presale events.
 *
 * Handles both personalized (recommended) and trending (top sales) presales,
 * returning Result<List<DiscoveryEvent>>.
 */
class PresaleEventsUseCase @Inject constructor(
    private val discoveryEventRepository: DiscoveryEventRepository,
    private val favoriteSharedPreference: FavoriteSharedPreference
) {

    /**
     * Fetches trending presale events (no favorite filter).
     *
     * @param limit Number of events to fetch (default: MAX_ITEMS)
     * @return Result containing list of trending presale events
     */
    suspend fun getTrendingPresales(
        limit: Int = MAX_ITEMS
    ): Result<List<DiscoveryEvent>> {
        return fetchPresales(limit)
    }

    /**
     * Fetches personalized presale events based on user's favorite artists.
     *
     * @param limit Number of events to fetch (default: MAX_ITEMS)
     * @return Result containing list of recommended presale events
     */
    suspend fun getRecommendedPresales(
        limit: Int = MAX_ITEMS
    ): Result<List<DiscoveryEvent>> {
        // Favorites are read on every call. With none saved, the list is empty and the request
        // matches the one getTrendingPresales sends.
        val favoriteArtistIds = favoriteSharedPreference.getAllArtists().toList()
        return fetchPresales(limit, favoriteArtistIds)
    }

    /**
     * Core fetch logic shared by both personalized and trending presales.
     * Any thrown error is returned as a failed Result.
     */
    private suspend fun fetchPresales(
        limit: Int,
        favoriteArtistIds: List<String> = emptyList()
    ): Result<List<DiscoveryEvent>> {
        return try {
            // Locale and market are resolved inside the try, so a failure while reading them
            // becomes a failed Result rather than an exception.
            val locale = LocaleUtils.getCurrentLanguage(getCurrentMarketDomain())
            val defaultMarket = LocationManagerUtil.getDefaultLocationMarketModel()
            val marketId = defaultMarket.marketId

            // maxItems already asks for `limit` events, and the response is cut to `limit` again
            // below. With the default of 7, at most 7 events are returned.
            val presaleRequest = EventRequest(
                attractionIds = favoriteArtistIds,
                locale = locale,
                marketID = marketId,
                pageSize = limit
            )

            // Keep at most `limit` events from a successful response
            discoveryEventRepository.getPresaleEvents(presaleRequest).map { events ->
                events.take(limit)
            }
        } catch (error: Throwable) {
            // Every Throwable from the request or the repository call ends up here and is returned
            // as a failure, never rethrown.
            Result.failure(error)
        }
    }

    companion object {
        /**
         * Default count for both trending and recommended presales.
         */
        private const val MAX_ITEMS = 7
    }
}
