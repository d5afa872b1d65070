/*
 * Declares a Retrofit GET endpoint that takes an arbitrary map of query parameters and suspends
 * until it decodes a LocationsResponse.
 */
package com.dranotix.mobile.feature.location.data.remote

import com.dranotix.mobile.feature.location.data.model.LocationsResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * API service for location market lookups.
 */
interface LocationMarketApiService {

    @GET("localization/markets/latlong?")
    suspend fun getMarketByLatLong(@QueryMap params: Map<String, String>): LocationsResponse
}
