/*
 * Each public call turns its input into a query map through the mappers and fetches attractions
 * through the Retrofit AttractionApi. It then maps the response body to DiscoveryAttraction for
 * one market. Three of the calls share search, which reads the embedded attraction list. The id
 * call reads a single attraction body instead. Every call runs inside request, so any Exception
 * thrown comes back as a value.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.DiscoveryParams
import com.dranotix.discoveryapi.entity.GetDiscoveryAttractionSearchParams
import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.usecase.Resource
import retrofit2.HttpException
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService as AttractionApi

/**
 * Attraction (artist, team, show) search and details of one market. Every call returns a Resource:
 * Success with the mapped attractions, or Error with the HTTP or transport failure.
 */
class DiscoveryAttractionService internal constructor(
    private val marketDomain: TMMarketDomain,
    private val attractionApi: AttractionApi,
    private val attractionSearchQueryMapper: AttractionSearchQueryMapper,
    private val attractionDetailsQueryMapper: AttractionDetailsQueryMapper,
    private val attractionMapper: AttractionMapper
) {

    /**
     * The market comes from the parameter itself, not from the service.
     */
    suspend fun getAttractionSearchResults(
        parameter: GetDiscoveryAttractionSearchParams
    ): Resource<List<DiscoveryAttraction>> = search(
        parameter.marketDomain,
        attractionSearchQueryMapper.fromAttractionSearchModel(parameter.searchCriteria)
    )

    /**
     * criteria.webDomain chooses the market when it is set. When it is null, the service's own
     * market is used, so with webDomain null a US service maps its results for US.
     */
    suspend fun getAttractionSearchResults(
        criteria: DiscoveryAttractionSearchCriteria
    ): Resource<List<DiscoveryAttraction>> = search(
        criteria.webDomain ?: marketDomain,
        attractionSearchQueryMapper.fromAttractionSearchModel(criteria)
    )

    /**
     * The same market rule applies as above, but the query comes from the details mapper. The
     * response is still read through search as a list.
     */
    suspend fun getAttractionDetailsResult(
        criteria: DiscoveryAttractionDetailsCriteria
    ): Resource<List<DiscoveryAttraction>> = search(
        criteria.webDomain ?: marketDomain,
        attractionDetailsQueryMapper.fromAttractionSearchModel(criteria)
    )

    /**
     * One attraction by its Discovery id, as a list of one.
     */
    suspend fun getAttractionDetailsResult(attractionId: String?): Resource<List<DiscoveryAttraction>> =
        request {
            // A null attractionId becomes the empty string, both in the query here and in the path
            // below.
            val query = attractionDetailsQueryMapper.toAttractionDetailQueryMap(
                GetDiscoveryDetailsParams(
                    attractionId.orEmpty(),
                    DiscoveryParams(marketDomain, DISCOVERY_EXTENSION)
                )
            )
            val response = attractionApi.getAttractionDetails(attractionId.orEmpty(), query)
            val body = response.body()
            // A non-2xx status or a null body is thrown as HttpException, which request turns into
            // Resource.Error.
            if (!response.isSuccessful || body == null) throw HttpException(response)
            // The single body is wrapped in a one-element list so that the list mapper can map it.
            attractionMapper.mapFromDiscoveryAttractionDetailsDataList(marketDomain, listOf(body), null)
        }

    private suspend fun search(
        market: TMMarketDomain,
        query: Map<String, String>
    ): Resource<List<DiscoveryAttraction>> = request {
        val response = attractionApi.getAttractions(query)
        val body = response.body()
        if (!response.isSuccessful || body == null) throw HttpException(response)
        // A body with no embedded attractions maps an empty list, which gives Success with no
        // items rather than Error.
        attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
            market,
            body.embedded?.attractions.orEmpty(),
            null
        )
    }
}

/**
 * Runs a request; a thrown exception (HTTP error, no connection, bad JSON) becomes Resource.Error.
 */
internal suspend fun <T> request(block: suspend () -> T): Resource<T> =
    try {
        // The result of block is wrapped only when it returns normally.
        Resource.Success(block())
    } catch (e: Exception) {
        // Any Exception is kept as the error's cause, including the HttpException thrown by the
        // callers above.
        Resource.Error(e)
    }
