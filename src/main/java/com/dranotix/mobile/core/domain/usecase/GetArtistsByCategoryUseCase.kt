package com.dranotix.mobile.core.domain.usecase

import android.content.Context
import com.dranotix.android.shared.di.AppScope
import com.dranotix.android.shared.domain.ContentFromFavoritesRepository
import com.dranotix.android.shared.preferences.FavoriteSharedPreference
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.core.domain.model.ArtistDetail
import com.dranotix.mobile.core.domain.model.ArtistRailDetail
import com.dranotix.mobile.core.domain.model.CategoryClassification
import com.dranotix.mobile.core.domain.model.CategoryType
import com.dranotix.mobile.core.domain.model.RecommendationRequest
import com.dranotix.mobile.core.domain.model.RecommendationType
import com.dranotix.mobile.core.domain.model.mapper.toParams
import com.dranotix.mobile.core.domain.respository.CategoriesRepository
import com.dranotix.mobile.core.domain.respository.RecommendationRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * UseCase responsible for fetching and managing artist recommendations based on categories.
 *
 * This class handles:
 * 1. Fetching artist classifications and initial artists from the repository
 * 2. Managing a cache of artists to track consumed/new artists
 * 3. Preserving state between calls to ensure consistency in artist rail display
 */
class GetArtistsByCategoryUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val categoriesRepository: CategoriesRepository,
    private val recommendationRepository: RecommendationRepository,
    private val favoriteSharedPreference: FavoriteSharedPreference,
    private val contentFromFavoritesRepository: ContentFromFavoritesRepository,
) {
    /**
     * Keys combine market code and category ID, so each market keeps separate progress for the
     * same category.
     */
    private val cacheMap = mutableMapOf<String, CategoryCacheState>()

    /**
     * Cache state management for artists by classification.
     * Tracks two critical pieces of information:
     * 1. The consumed index - to track how many artists have been shown
     * 2. The current list of artists - to preserve state between load/onArtistFavouriteStateChange calls
     */
    private data class CategoryCacheState(
        val artists: MutableList<ArtistDetail> = mutableListOf(),
        var consumedIndex: Int = 0,
        var currentArtists: MutableList<ArtistDetail> = mutableListOf(),
    )

    /**
     * Invokes the UseCase to get classifications and initial artists.
     *
     * @param majorCategoryId Optional ID of the major category to filter artists.
     * If null, the first major category classification will be used.
     * @param maxArtistLimit The maximum number of artists to return.
     * @return Result encapsulating an ArtistRailDetail containing:
     * - The selected classification ID
     * - The list of all available classifications
     * - The list of artists for the selected classification
     */
    suspend operator fun invoke(
        majorCategoryId: String? = null,
        maxArtistLimit: Int = MAX_ARTIST_LIMIT,
    ): Result<ArtistRailDetail> {
        return try {
            val classifications = if (majorCategoryId != null)
                categoriesRepository.getMinorCategoriesByMajorCategoryId(codeByMarket, majorCategoryId)
                    .map {
                        CategoryClassification(it.id)
                    }
            else categoriesRepository.getMajorCategoriesByCountryCode(codeByMarket)
                .map {
                    CategoryClassification(it.id)
                }
            // first() throws on an empty classification list, and the catch below turns that into
            // a failure.
            val id = classifications.map { it.id }.first()
            val artists = loadArtistsByCategoryId(id, maxArtistLimit)
            if (remainingCacheSize(id) < MAX_CACHE_THRESHOLD) {
                // This refill runs on AppScope and is not awaited. The rail returned now comes
                // only from what is already cached.
                AppScope.scope.launch { fetchArtists(id) }
            }
            Result.success(
                ArtistRailDetail(
                    selectedCategoryId = id,
                    categories = classifications,
                    artists = artists,
                ),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Loads artists for a specific category ID.
     *
     * This method handles the core logic of artist loading and caching:
     * 1. Fetches artists from repository if not already cached, otherwise resets the consumed index
     * 2. Retrieves the next batch of artists from cache
     * 3. Reorders artists to maintain position of previously shown artists
     * 4. Returns the requested number of artists
     *
     * @param categoryId The category ID to load artists for.
     * @param maxArtistLimit The maximum number of artists to return.
     * @return A list of ArtistDetail objects containing artist information.
     */
    suspend fun loadArtistsByCategoryId(
        categoryId: String,
        maxArtistLimit: Int = MAX_ARTIST_LIMIT,
    ): List<ArtistDetail> {
        // Favorites are read first so the batch never includes an artist the user already follows.
        val allFavorites = favoriteSharedPreference.getAllArtists()

        // The empty state is stored before fetching, so addToCache fills this entry. Later calls
        // then take the reset branch instead of fetching again.
        if (!cacheMap.containsKey(getCacheKey(categoryId))) {
            cacheMap[getCacheKey(categoryId)] = CategoryCacheState()
            fetchArtists(categoryId)
        } else {
            val originalState = cacheMap[getCacheKey(categoryId)]
            // copy() is shallow, so the new state shares the artists and currentArtists lists.
            // Only the read position goes back to the start of the cache.
            originalState?.let { cacheMap[getCacheKey(categoryId)] = it.copy(consumedIndex = 0) }
        }
        var result = getNextFromCache(getCacheKey(categoryId), maxArtistLimit, allFavorites.toList())
        cacheMap[getCacheKey(categoryId)]?.let { state ->
            if (state.currentArtists.isEmpty()) {
                state.currentArtists.addAll(result)
            } else {
                // reorderArtists returns a new list here, so clearing currentArtists below does
                // not empty result.
                result = reorderArtists(state.currentArtists, result)
                state.currentArtists.clear()
                state.currentArtists.addAll(result)
            }
        }
        return result
    }

    /**
     * Reorders artists to maintain the same position for existing artists and add new ones.
     *
     * This method ensures that:
     * 1. Artists that were already in the previous state keep their positions
     * 2. New artists (replacements) are placed in positions of removed artists
     * 3. The total count remains consistent with the limit
     *
     * @param previousArtists The previous state of artists
     * @param artists The newly fetched artists
     * @return A reordered list that maintains positions of existing artists
     */
    private fun reorderArtists(
        previousArtists: List<ArtistDetail>,
        artists: List<ArtistDetail>,
    ): List<ArtistDetail> {
        // Previous artists still present keep their slots. Dropped ones are filled with new
        // artists in order, and leftover new artists are appended. Example: previous [A,B,C], new
        // [B,D,A,E] gives [A,B,D,E].
        if (previousArtists.isEmpty()) return artists

        // Create a list to hold the reordered artists
        val reorderedArtists = mutableListOf<ArtistDetail>()

        // Get IDs of previous artists for quick lookup
        val previousArtistIds = previousArtists.map { it.hostId }

        // Create a map of new artists for quick lookup
        val artistsMap = artists.associateBy { it.hostId }

        // Find new artists that weren't in the previous list
        val newArtistIds = artists.filter { it.hostId !in previousArtistIds }

        // Track which new artists we've used
        val remainingNewArtists = newArtistIds.toMutableList()

        previousArtists.forEach { previousArtist ->
            // If this previous artist is still in the new list, keep it
            val newArtist = artistsMap[previousArtist.hostId]
            if (newArtist != null) {
                // The instance from the new list is used, so slot order is kept while the data is
                // fresh.
                reorderedArtists.add(newArtist)
            } else {
                // Otherwise replace it with the next new artist
                if (remainingNewArtists.isNotEmpty()) {
                    reorderedArtists.add(remainingNewArtists.removeAt(0))
                }
            }
        }

        reorderedArtists.addAll(remainingNewArtists)
        return reorderedArtists
    }

    /**
     * Handles artist favorite state change.
     *
     * When an artist is favorited:
     * 1. Removes it from the current list
     * 2. Adds a new artist at the same position when possible
     * 3. Returns the updated list
     *
     * @param categoryId The category ID to update.
     * @return The updated list of ArtistDetail objects.
     */
    fun onArtistFavouriteStateChange(categoryId: String): List<ArtistDetail> {
        val allFavorites = favoriteSharedPreference.getAllArtists()
        // With no cached state for this category, nothing is replaced or fetched.
        val currentState = cacheMap[getCacheKey(categoryId)] ?: return emptyList()

        // This aliases the cached list, so the edits below change the stored rail directly. The
        // caller receives that same mutable list.
        val updatedList = currentState.currentArtists

        // Each favorited artist still on the rail is removed, and the gap is filled from the cache
        // at the same index. Example: rail [A,B,C] with B favorited and D next in the cache
        // becomes [A,D,C]. If the cache has nothing left, the rail shrinks by one.
        allFavorites.forEach { artistHostId ->
            val removedIndex = updatedList.indexOfFirst { it.hostId == artistHostId }
            if (removedIndex != -1) {
                updatedList.removeAt(removedIndex)

                // Excluding the current rail and all favorites keeps the replacement from
                // duplicating a shown artist or bringing back a favorite.
                val newArtist = getNextFromCache(
                    getCacheKey(categoryId),
                    1,
                    updatedList.map { it.hostId } + allFavorites,
                ).firstOrNull()

                if (newArtist != null) {
                    updatedList.add(removedIndex, newArtist)
                }
            }
        }

        // A top-up is fetched when fewer than MAX_CACHE_THRESHOLD unconsumed artists remain, so
        // later replacements have stock.
        if (remainingCacheSize(categoryId) < MAX_CACHE_THRESHOLD) {
            AppScope.scope.launch {
                fetchArtists(categoryId)
            }
        }

        return updatedList
    }

    /**
     * Gets the next batch of artists from the cache, excluding specified host IDs.
     *
     * This method:
     * 1. Filters artists based on exclusion list
     * 2. Takes the requested number of artists
     * 3. Updates the consumed index to track progress
     *
     * @param key The cache key for the category.
     * @param limit The number of artists to get.
     * @param exclude List of host IDs to exclude.
     * @return List of ArtistDetail objects.
     */
    private fun getNextFromCache(
        key: String,
        limit: Int,
        exclude: List<String> = emptyList(),
    ): List<ArtistDetail> {
        val cacheState = cacheMap[key] ?: return emptyList()

        // Skipped artists count as consumed. consumedIndex moves past the last selected artist's
        // position in the full list, so excluded artists before it are passed over until the next
        // reset. Example: artists [A,B,C,D], consumedIndex 0, exclude [B], limit 2 gives [A,C] and
        // consumedIndex 3.
        val filtered = cacheState.artists
            .drop(cacheState.consumedIndex)
            .filter { it.hostId !in exclude }

        val takeSize = minOf(limit, filtered.size)
        val selected = filtered.take(takeSize)

        if (selected.isNotEmpty()) {
            val lastHostId = selected.last().hostId
            val lastSelectedIndex = cacheState.artists.indexOfFirst { it.hostId == lastHostId }

            // addToCache keeps hostIds unique, so this index is the selected artist's own slot.
            // The check keeps consumedIndex from ever moving backwards.
            if (lastSelectedIndex >= cacheState.consumedIndex) {
                cacheState.consumedIndex = lastSelectedIndex + 1
            }
        }

        return selected
    }

    /**
     * Adds new artists to the cache, avoiding duplicates.
     *
     * @param key The cache key for the category.
     * @param newItems List of new ArtistDetail objects to add.
     */
    private fun addToCache(key: String, newItems: List<ArtistDetail>) {
        val cacheState = cacheMap.getOrPut(key) { CategoryCacheState() }
        // distinctBy keeps first occurrences, so cached artists keep their indices and
        // consumedIndex stays valid. Repeated hostIds from a new page are dropped.
        val combined = (cacheState.artists + newItems).distinctBy { it.hostId }
        // The list is refilled in place rather than replaced, because states made by copy() share
        // this same list.
        cacheState.artists.clear()
        cacheState.artists.addAll(combined)
    }

    /**
     * Fetches artists from the repository and adds them to the cache.
     *
     * This method handles the recommendation logic, which may include:
     * - Similar artists based on favorite artist IDs
     * - Top-selling artists based on country code and genre IDs
     *
     * @param categoryId The category ID to fetch artists for.
     */
    private suspend fun fetchArtists(categoryId: String) {
        val marketCode = codeByMarket
        val recommendationType = geRecommendationType(categoryId)
        // For a major category, the request gets its minor category IDs joined with commas.
        // Otherwise it gets the single category ID.
        val genreIds = if (categoriesRepository.isMajorCategory(
                marketCode,
                categoryId,
            )
        ) {
            categoriesRepository.getMinorCategoriesByMajorCategoryId(marketCode, categoryId)
                .joinToString(separator = ",") { it.id }
        } else {
            categoryId
        }
        val filteredIds = filterFavoritesByCategory(categoryId)

        // The same favorite IDs seed SIMILAR requests and are ignored in the results, so favorites
        // are never recommended back.
        val recommendationArtistsRequest = RecommendationRequest(
            type = recommendationType,
            artistId = if (recommendationType == RecommendationType.SIMILAR) filteredIds.shuffled() else null,
            max = MAX_PAGE_LIMIT,
            blockArtistId = filteredIds,
            genreId = genreIds,
        )

        val recommendationParams = recommendationArtistsRequest.toParams(context)

        // A repository failure is rethrown. Inside invoke it becomes Result.failure, and in the
        // launched refills it goes to AppScope.scope.
        val artists = recommendationRepository.getRecommendedArtists(recommendationParams).getOrThrow()
        addToCache(getCacheKey(categoryId), artists)
    }

    /**
     * Gets the cache key for a specific category ID.
     *
     * @param categoryId The category ID.
     * @return The cache key.
     */
    private fun getCacheKey(categoryId: String) = "$codeByMarket$categoryId"

    /**
     * Gets the current market code based on the current market domain.
     *
     * @return The market code as a string.
     */
    private val codeByMarket: String
        get() {
            // This is read on every call, so a market change switches cache keys immediately. US
            // and CA give "us" and "ca".
            return when (val marketDomain = getCurrentMarketDomain()) {
                TMMarketDomain.US, TMMarketDomain.CA -> marketDomain.name.lowercase()
                TMMarketDomain.UK -> ICCP_COUNTRY_CODE
                TMMarketDomain.IE -> ICCP_COUNTRY_CODE
                TMMarketDomain.AU -> ICCP_COUNTRY_CODE
                TMMarketDomain.NZ -> ICCP_COUNTRY_CODE
                TMMarketDomain.MX -> ICCP_COUNTRY_CODE
                else -> MFX_COUNTRY_CODE
            }
        }

    /**
     * Gets the recommendation type for a category.
     *
     * @return SIMILAR for major categories, TOP_SELLING otherwise.
     */
    private fun geRecommendationType(categoryId: String): RecommendationType {
        val marketCode = codeByMarket
        val isMajorCategory = categoriesRepository.isMajorCategory(marketCode, categoryId)
        // Major categories get SIMILAR recommendations; every other category gets TOP_SELLING.
        return if (isMajorCategory) {
            RecommendationType.SIMILAR
        } else RecommendationType.TOP_SELLING
    }

    /**
     * Filters favorite artists based on the category ID.
     *
     * This method:
     * 1. Gets all favorite artists from shared preferences
     * 2. Gets favorite artists from the content repository
     * 3. Identifies the major category ID
     * 4. Filters favorites by classification
     * 5. Returns the filtered list of artist IDs
     *
     * @param categoryId The category ID to filter by.
     * @return List of artist IDs for filtered favorite artists.
     */
    private suspend fun filterFavoritesByCategory(categoryId: String): List<String> {
        val marketCode = codeByMarket
        val allFavoriteArtists = favoriteSharedPreference.getAllArtists().toList()
        val favoritesResponse = contentFromFavoritesRepository.getArtistsFromFavorites()
        // A failed favorites request becomes null here instead of throwing.
        val allFavoriteIds = favoritesResponse.getOrNull()

        val majorId = if (categoriesRepository.isMajorCategory(marketCode, categoryId)) {
            categoryId
        } else {
            categoriesRepository.getMajorCategoryByMinorCategoryId(marketCode, categoryId)?.id
        }

        // Fallback order: favorites matched to the major classification, then all favorite
        // discovery IDs, then the IDs from shared preferences. A matched but empty list is still
        // used as is.
        val filteredFavoritesByClassifications = majorId?.let {
            // Classifications are matched against the CategoryType enum name.
            val classification = CategoryType.fromId(it).name
            allFavoriteIds?.filter { category ->
                category.classifications?.contains(classification) == true
            }?.mapNotNull { it.discoveryID }
        }

        return filteredFavoritesByClassifications ?: allFavoriteIds?.mapNotNull { it.discoveryID }
            ?: allFavoriteArtists
    }

    /**
     * Gets the number of remaining artists in the cache for a specific category.
     *
     * @param categoryId The category ID.
     * @return The number of remaining artists.
     */
    private fun remainingCacheSize(categoryId: String): Int {
        val cacheState = cacheMap[getCacheKey(categoryId)] ?: return 0
        // Example: 25 cached with consumedIndex 21 leaves 4, which is below 5 and triggers a
        // refill. Returns 0 when there is no state.
        return cacheState.artists.size - cacheState.consumedIndex
    }

    companion object {
        /**
         * The country code used when the current market is UK, IE, AU, NZ, or MX.
         */
        const val ICCP_COUNTRY_CODE = "iccp"

        /**
         * The country code used for markets not covered above.
         */
        const val MFX_COUNTRY_CODE = "mfx"

        /**
         * The default limit for the number of artists to return.
         */
        const val MAX_ARTIST_LIMIT = 7

        /**
         * The maximum number of artists to fetch from the repository in a single request.
         */
        const val MAX_PAGE_LIMIT = 25

        /**
         * The threshold for when to fetch more artists from the repository.
         * When the remaining cache size falls below this number, a new fetch is triggered.
         */
        const val MAX_CACHE_THRESHOLD = 5
    }
}
