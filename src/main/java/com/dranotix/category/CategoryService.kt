package com.dranotix.category

import com.dranotix.category.model.ConfigurationHeaderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The site header configuration: top links, categories and cities of the market.
 */
interface CategoryService {

    @GET("api/header-configuration")
    suspend fun getCategoryResponse(
        @QueryMap query: Map<String, String>
    ): Response<ConfigurationHeaderResponse>
}
