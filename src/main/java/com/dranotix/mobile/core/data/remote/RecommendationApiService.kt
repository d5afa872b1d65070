/*
 * Declares a Retrofit GET to the recommend endpoint that sends each map entry as a query parameter
 * and returns the parsed response.
 */
package com.dranotix.mobile.core.data.remote

import com.dranotix.mobile.core.data.model.RecommendationResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RecommendationApiService {

    @GET("recommend")
    suspend fun getRecommendations(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): RecommendationResponse
}
