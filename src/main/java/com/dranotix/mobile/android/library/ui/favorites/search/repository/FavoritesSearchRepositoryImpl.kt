/*
 * Searches the discovery service for attractions and venues that match a keyword in the current
 * market, one page at a time. Each search builds criteria sorted by relevance, points the shared
 * discovery manager at the current market domain, and maps the returned resource to a list whose
 * entries carry image metadata sorted by size. A result that is not a success, or whose data is
 * null or empty, becomes an empty list, so callers get no error resource.
 */
package com.dranotix.mobile.android.library.ui.favorites.search.repository

import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.currentMarketDomain
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.mobile.android.library.ui.favorites.util.sortImagesBySize

class FavoritesSearchRepositoryImpl : FavoritesSearchRepository {

    /**
     * Runs the two searches one after the other, attractions first, so attractions come before
     * venues; if one search yields nothing, the other still fills the list.
     */
    override suspend fun getMergedResults(query: String, currentPage: Int): List<DiscoveryAbstractEntity> =
        getAttractions(query, currentPage) + getVenues(query, currentPage)

    override suspend fun getAttractions(query: String, currentPage: Int): List<DiscoveryAttraction> {
        val criteria = DiscoveryAttractionSearchCriteria(
            keywordsFilter = query,
            currentPage = currentPage,
            sortMethod = TMDiscoveryQueryBuilder.SortBy.RELEVANCE_DESC.value,
            webDomain = currentMarketDomain
        )
        // The manager is pointed at the current market domain again before every search, not once
        // for the repository.
        return TMDiscoveryManager.getInstance().updateMarket(currentMarketDomain).attractionService
            .getAttractionSearchResults(criteria).let {
                if (it is Resource.Success && !it.data.isNullOrEmpty())
                    it.data!!.map { atr -> atr.copy(imageMetadataList = atr.imageMetadataList?.sortImagesBySize()) }
                else emptyList()
            }
    }

    override suspend fun getVenues(query: String, currentPage: Int): List<DiscoveryVenue> {
        // Unlike the attraction criteria, these criteria carry no domain; the market domain is
        // passed in the params wrapper instead.
        val criteria = DiscoveryVenueSearchCriteria(
            keywordsFilter = query,
            currentPage = currentPage,
            sortMethod = TMDiscoveryQueryBuilder.SortBy.RELEVANCE_DESC.value
        )
        return TMDiscoveryManager.getInstance().updateMarket(currentMarketDomain).venueService
            .getSearchResults(GetDiscoveryVenueSearchParams(currentMarketDomain, criteria)).let {
                if (it is Resource.Success && !it.data.isNullOrEmpty())
                    it.data!!.map { venue -> venue.copy(imageMetadataList = venue.imageMetadataList?.sortImagesBySize()) }
                else emptyList()
            }
    }
}
