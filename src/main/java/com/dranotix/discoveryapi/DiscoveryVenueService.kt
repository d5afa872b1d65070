/*
 * Looks up single venues and runs venue searches through the venue API, wrapping each outcome in a
 * Resource. Details use this service's market for the domain parameter and for mapping, while a
 * search takes its market from its parameters, so the two can differ. Any non-2xx status or empty
 * body is thrown as HttpException inside the request block.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mapper.VenueSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.utils.toDomainQueryString
import retrofit2.HttpException
import com.dranotix.discoveryapi.repository.DiscoveryVenueService as VenueApi

/**
 * Venue search and details of one market, returned as Resource like the attraction service.
 */
class DiscoveryVenueService internal constructor(
    private val marketDomain: TMMarketDomain,
    private val venueApi: VenueApi,
    private val venueSearchQueryMapper: VenueSearchQueryMapper,
    private val venueMapper: VenueMapper
) {

    suspend fun getVenueDetails(venueId: String?): Resource<DiscoveryVenue> = request {
        // A null id is sent as an empty path segment rather than rejected here.
        val response = venueApi.getVenueDetails(
            venueId.orEmpty(),
            mapOf(DOMAIN to marketDomain.toDomainQueryString(), VIEW to DISCOVER_VIEW)
        )
        val body = response.body()
        if (!response.isSuccessful || body == null) throw HttpException(response)
        venueMapper.mapFromDiscoveryVenueDetailsData(marketDomain, body)
    }

    /**
     * The query map comes wholly from VenueSearchQueryMapper for the parameter's market; this
     * service's marketDomain is not used in a search.
     */
    suspend fun getSearchResults(parameter: GetDiscoveryVenueSearchParams): Resource<List<DiscoveryVenue>> = request {
        val response = venueApi.getVenues(
            venueSearchQueryMapper.fromVenueSearchModel(parameter.marketDomain, parameter.searchCriteria)
        )
        val body = response.body()
        if (!response.isSuccessful || body == null) throw HttpException(response)
        // A body without an embedded venue list maps to an empty list, not a failure.
        venueMapper.mapFromDiscoveryVenueDetailsDataList(parameter.marketDomain, body.embedded?.venues.orEmpty())
    }
}
