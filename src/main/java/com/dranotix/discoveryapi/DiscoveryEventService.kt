/*
 * Runs event searches and single-event lookups against the events API for the market this service
 * is built with, and wraps each outcome in a Resource. Each call builds a query map, sends it
 * through the Retrofit service, treats a failed status or a missing body as an HttpException, and
 * passes the raw JSON body through DiscoveryAPIResponseMapper into the event mappers together with
 * the market. The details call also reads the error body of a failed response, so the caller gets
 * the API's own error next to the requested id.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.DiscoveryAPIResponseMapper
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.utils.toDomainQueryString
import retrofit2.HttpException
import com.dranotix.discoveryapi.repository.DiscoveryEventService as EventApi

/**
 * Event search and details of one market, returned as Resource like the attraction service.
 */
class DiscoveryEventService internal constructor(
    private val marketDomain: TMMarketDomain,
    private val eventApi: EventApi,
    private val responseMapper: DiscoveryAPIResponseMapper,
    private val eventListMapper: EventListMapper,
    private val eventMapper: EventMapper
) {

    suspend fun getEventList(query: TMDiscoveryQueryBuilder): Resource<List<DiscoveryEvent>> = request {
        // The domain parameter comes from this service's market, which toQueryMap always adds
        // whatever criteria the query holds.
        val response = eventApi.getEvents(query.toQueryMap(marketDomain))
        val body = response.body()
        // A 2xx answer without a body counts as a failure too, so the mappers never see a null
        // body.
        if (!response.isSuccessful || body == null) throw HttpException(response)
        eventListMapper.mapFromDiscoveryEventSearchResponse(
            marketDomain,
            responseMapper.toEventSearchResponse(body)
        )
    }

    /**
     * One event by its id, with the market's domain and the host system's extension. When the API
     * answers with an error, the Error carries an event with that id and the API's error.
     */
    suspend fun getEventDetailsResult(eventId: String?): Resource<DiscoveryEvent> {
        val result = request {
            // A null id is not rejected here; it is sent as an empty path segment.
            val response = eventApi.getEventDetails(
                eventId.orEmpty(),
                mapOf(
                    DOMAIN to marketDomain.toDomainQueryString(),
                    EXTENSIONS to DISCOVERY_EXTENSION,
                    VIEW to DISCOVER_VIEW
                )
            )
            val body = response.body()
            if (!response.isSuccessful || body == null) throw HttpException(response)
            // The JSON body is first read into the details response model, then mapped with this
            // service's market.
            eventMapper.mapFromDiscoveryEventDetailsData(marketDomain, responseMapper.toEventDetailsResponse(body))
        }
        // Only HTTP failures get the error-body handling; a success, or any other kind of error
        // kept in the result, is returned unchanged.
        val error = result.error as? HttpException ?: return result
        // Reading the error body can throw; runCatching turns that into a null body, for which
        // toDiscoveryError gives null.
        val errorBody = error.response()?.errorBody()?.let { runCatching { it.string() }.getOrNull() }
        val apiError = responseMapper.toDiscoveryError(errorBody)
        // The event carries only the requested id and the parsed API error, so callers can tell
        // which lookup failed and why.
        return Resource.Error(error, DiscoveryEvent(discoveryID = eventId, error = apiError))
    }
}
