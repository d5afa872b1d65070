/*
 * Supplies pages of favorite candidates, either venues or attractions depending on the selected
 * category, to Paging for the favorites pager. `load` fetches one Discovery API page through the
 * venue or attraction helper, each of which sorts images and returns null on failure or on an
 * empty result. On the first page, the user's stored favorites go in front of the API results.
 * Every page then drops API items that already appear in the favorites map. Depending on the
 * navigation type, entities already marked as favorites may also be hidden.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.android.shared.util.currentMarketDomain
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.mobile.android.library.ui.favorites.categories.FavoritesCategory
import com.dranotix.mobile.android.library.ui.favorites.util.sortImagesBySize

/**
 * A paging source to retrieve a paged list for the favorites pager
 *
 * @property categoryQuery Category type retrieved when selecting a tab for a particular favorites category
 * @property favouredItemsMap Map containing all user favorites
 * @property favoritesScreenNavType How the favorites screen was reached; decides whether existing favorites are hidden
 */
class FavoritesPagerPagingSource(
    private val categoryQuery: FavoritesCategory?,
    private val favouredItemsMap: Map<String, DiscoveryAbstractEntity>,
    private val favoritesScreenNavType: FavoritesScreenNavType?
) : PagingSource<Int, DiscoveryAbstractEntity>() {

    /**
     * Points the refresh at the page that holds the anchor. The neighbour's key is shifted by one,
     * so a page with prevKey 2 or nextKey 4 both give 3.
     */
    override fun getRefreshKey(state: PagingState<Int, DiscoveryAbstractEntity>): Int? =
        state.anchorPosition?.let {
            val anchorPage = state.closestPageToPosition(it)
            if (anchorPage?.prevKey != null) {
                anchorPage.prevKey?.plus(1)
            } else {
                anchorPage?.nextKey?.minus(1)
            }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiscoveryAbstractEntity> {
        // A null key means the first load, which starts at page 0.
        val currentPage = params.key ?: 0

        // The category type is matched against "venues" ignoring case, so "Venues" also picks the
        // venue search. A null helper result becomes an error page.
        val results = if (categoryQuery?.type?.equals(VENUES, true) == true) {
            getVenueService(categoryQuery?.id, currentPage)
        } else {
            getAttractionsService(categoryQuery, currentPage)
        } ?: return LoadResult.Error(Throwable("Response was empty or there was a connectivity issue."))

        // distinct all the items without losing groups
        val sortedResults = if (currentPage == 0) {
            // Sorting on a Boolean puts false before true, so API items that match the query come
            // last. API items that are already in the favorites map are then removed.
            val list = results.sortedWith(compareBy { it.doesEntityMatchQuery(true) })
                .filter { !favouredItemsMap.containsKey(it.getDiscoveryEntityId()) }
            // Favorites are taken in the reverse of the map's iteration order.
            val favorites = favouredItemsMap.values.reversed()

            // For a specific category, only favorites that match it are kept. For a null category
            // or "all", every favorite is kept.
            val filteredList = if (categoryQuery != null && categoryQuery.nameKey != ALL) {
                favorites.filter { it.doesEntityMatchQuery() } + list
            } else {
                favorites + list
            }

            // Converting to a set removes duplicates by equality and keeps the first copy, so a
            // favorite wins over an equal API item.
            filteredList.toSet().toList()
        } else {
            // Later pages only drop items found in the favorites map, because the favorites were
            // already emitted on page 0.
            results.filter { !favouredItemsMap.containsKey(it.getDiscoveryEntityId()) }
        }

        // For ADD_FAVORITES and DIRECT_FROM_OTHER_SCREEN, entities already marked as favorites are
        // hidden.
        val visibleResults = if (favoritesScreenNavType == FavoritesScreenNavType.ADD_FAVORITES ||
            favoritesScreenNavType == FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN
        ) {
            sortedResults.filter { !it.isAlreadyFavorite() }
        } else {
            sortedResults
        }

        // Emptiness is checked before the favorite filter. If every item is hidden, the result is
        // still a page with empty data and a next key. prevKey is always null, so paging only
        // moves forward.
        return if (sortedResults.isNotEmpty()) {
            LoadResult.Page(
                data = visibleResults,
                prevKey = null,
                nextKey = currentPage + 1
            )
        } else {
            LoadResult.Error(Throwable("Response was empty or there was a connectivity issue."))
        }
    }

    private suspend fun getVenueService(query: String?, currentPage: Int): List<DiscoveryVenue>? {
        val params = GetDiscoveryVenueSearchParams(
            marketDomain = getHostMarket(),
            DiscoveryVenueSearchCriteria(
                keywordsFilter = "",
                currentPage = currentPage,
                locale = localeWithFallback()
            )
        )
        val response =
            TMDiscoveryManager.getInstance().updateMarket(currentMarketDomain)
                .venueService
                .getSearchResults(params)

        // Returns null when the call fails or the list is empty. A successful response with null
        // data also yields null.
        return if (response.isSuccess() && response.data?.isEmpty() != true) {
            response.data?.map {
                it.withImageMetaDataList(it.imageMetadataList?.sortImagesBySize())
            }
        } else null
    }

    private suspend fun getAttractionsService(
        categoryQuery: FavoritesCategory?,
        currentPage: Int
    ): List<DiscoveryAttraction>? {
        // Genre ids are sent only when the category id is not blank. The segment name is sent only
        // when there is no genre id, and it is a one-element list holding an empty string for a
        // null or "all" category.
        val _genre = listOf(categoryQuery?.id.orEmpty()).takeIf { categoryQuery?.id?.isNotBlank() == true }
        val segmentName = listOf(if (categoryQuery != null && categoryQuery.nameKey != ALL) categoryQuery.nameKey else "").takeIf { _genre == null }
        val sort = TMDiscoveryQueryBuilder.SortBy.RELEVANCE_DESC.value
        val marketDomain = getHostMarket()

        val attractionSearchCriteria = DiscoveryAttractionSearchCriteria(
            currentPage = currentPage,
            sortMethod = sort,
            classificationIdentifiers = _genre,
            classificationName = segmentName,
            webDomain = marketDomain
        )
        val response =
            TMDiscoveryManager.getInstance().updateMarket(currentMarketDomain)
                .attractionService
                .getAttractionSearchResults(attractionSearchCriteria)

        return if (response.isSuccess() && response.data?.isEmpty() != true) {
            response.data?.map {
                it.withImageMetaDataList(it.imageMetadataList?.sortImagesBySize())
            }
        } else null
    }


    private fun getHostMarket(): TMMarketDomain = currentMarketDomain

    /**
     *  Checks whether [DiscoveryAbstractEntity] belongs to the selected favorites category.
     *  For API results of a logged-in user the entity must also already be a favorite.
     */
    private fun DiscoveryAbstractEntity.doesEntityMatchQuery(fromApiResponse: Boolean = false): Boolean {
        // For attractions, a name key of music, arts or sports is compared with the first
        // classification's segment name. Any other key is compared with its genre name. Example:
        // nameKey "Music" becomes "music", which matches segment "MUSIC". Venues match only when
        // the name key is exactly "venues".
        val matchQuery = if (this is DiscoveryAttraction) {
            val genreToQuery = queryToCategoryMap[categoryQuery?.nameKey?.lowercase()]
            val firstClassification = this.classificationList?.firstOrNull()
            genreToQuery?.let {
                it == firstClassification?.segment?.name?.lowercase()
            } ?: (categoryQuery?.nameKey == firstClassification?.genre?.name?.lowercase())
        } else {
            categoryQuery?.nameKey == VENUES && this is DiscoveryVenue
        }
        // For a logged-in user, API results match only if they are also already favorites.
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost() && fromApiResponse) {
            return matchQuery && isAlreadyFavorite()
        }
        return matchQuery
    }

    /**
     * Falls back to hostID when discoveryID is null.
     */
    private fun DiscoveryAbstractEntity.getDiscoveryEntityId() = discoveryID ?: hostID

    private fun DiscoveryAbstractEntity.isAlreadyFavorite() =
        FavoritesUtil.isPrePurchaseEventAFavorite(SharedToolkit.getApplicationContext(), this)

    /**
     * Throws if the shared toolkit has no locale. "*" is sent as a second locale after the current
     * one.
     */
    private fun localeWithFallback(): List<String> = listOf(SharedToolkit.getLocale()!!, "*")

    /**
     * Returns a copy that carries the sorted image list. The receiver is left unchanged.
     */
    private fun DiscoveryAttraction.withImageMetaDataList(imageMetadataList: List<DiscoveryImageMetadata>?) =
        copy(imageMetadataList = imageMetadataList)

    private fun DiscoveryVenue.withImageMetaDataList(imageMetadataList: List<DiscoveryImageMetadata>?) =
        copy(imageMetadataList = imageMetadataList)

    companion object {
        private const val VENUES = "venues"
        private const val ALL = "all"
        private const val MUSIC = "music"
        private const val ARTS = "arts"
        private const val SPORTS = "sports"

        // The keys and values are the same strings, so a lookup only tests whether the lowercased
        // key is one of the three segment names.
        private val queryToCategoryMap = mapOf(
            "music" to MUSIC,
            "arts" to ARTS,
            "sports" to SPORTS
        )
    }
}
