/*
 * Retrofit interfaces for the Discovery endpoints, each a suspend GET that takes its query as a
 * string map and, for single-item lookups, the id as a path segment. Attraction, venue and city
 * calls bind the body to Gson models; event, ID conversion, venue info and classification calls
 * return a raw JsonObject.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.RESOURCE
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchResponse
import com.dranotix.discoveryapi.models.DiscoveryCityMediaResponse
import com.dranotix.discoveryapi.models.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchResponse
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Discovery API endpoints. Query maps come from the query mappers; the key is added by the
 * ApiKeyInterceptor.
 */
interface DiscoveryAttractionService {

    /**
     * Retrofit's Response is returned instead of the body, so a non-2xx status does not throw: the
     * caller checks isSuccessful and reads errorBody, while network failures still throw.
     */
    @GET("discovery/v2/attractions.json")
    suspend fun getAttractions(
        @QueryMap query: Map<String, String>
    ): Response<DiscoveryAttractionSearchResponse>

    /**
     * The id is URL-encoded into the path, e.g. id "abc" requests
     * discovery/v2/attractions/abc.json.
     */
    @GET("discovery/v2/attractions/{id}.json")
    suspend fun getAttractionDetails(
        @Path("id") id: String,
        @QueryMap query: Map<String, String>
    ): Response<DiscoveryAttractionDetailsResponse>
}

interface DiscoveryVenueService {

    @GET("discovery/v2/venues.json")
    suspend fun getVenues(
        @QueryMap query: Map<String, String>
    ): Response<DiscoveryVenueSearchResponse>

    @GET("discovery/v2/venues/{id}.json")
    suspend fun getVenueDetails(
        @Path("id") id: String,
        @QueryMap query: Map<String, String>
    ): Response<DiscoveryVenueDetailsResponse>
}

interface DiscoveryEventService {

    /**
     * The body is left as a JsonObject, so no event model is bound here.
     */
    @GET("discovery/v2/events.json")
    suspend fun getEvents(
        @QueryMap query: Map<String, String>
    ): Response<JsonObject>

    @GET("discovery/v2/events/{id}.json")
    suspend fun getEventDetails(
        @Path("id") id: String,
        @QueryMap query: Map<String, String>
    ): Response<JsonObject>
}

/**
 * Converts host-system ids of a resource ("events", "venues", "attractions") to Discovery ids.
 */
interface DiscoveryIDConversionService {

    /**
     * The placeholder is named by the RESOURCE constant and filled from resource, so "venues"
     * requests discovery/v2/venues.json.
     */
    @GET("discovery/v2/{$RESOURCE}.json")
    suspend fun getConvertedIds(
        @Path(RESOURCE) resource: String,
        @QueryMap query: Map<String, String>
    ): Response<JsonObject>
}

/**
 * Venue information pages of the market's web site (MFX markets).
 */
interface DiscoveryVenueInfoService {

    /**
     * The only path here that is not under discovery/v2.
     */
    @GET("api/venue-info/{id}")
    suspend fun getVenueInfo(
        @Path("id") id: String,
        @QueryMap query: Map<String, String>
    ): Response<JsonObject>
}

interface DiscoveryClassificationService {

    @GET("discovery/v2/classifications.json")
    suspend fun getClassifications(
        @QueryMap query: Map<String, String>
    ): Response<JsonObject>
}

interface DiscoveryCityService {

    /**
     * Lookup by city id, with the body bound to DiscoveryCityMediaResponse.
     */
    @GET("discovery/v2/cities/{id}.json")
    suspend fun getCityMedia(
        @Path("id") id: String,
        @QueryMap query: Map<String, String>
    ): Response<DiscoveryCityMediaResponse>
}
