package com.dranotix.prismic

import com.dranotix.prismic.model.PrismicResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content service that holds the images of the discovery pages' artists and venues, looked up
 * by their legacy id.
 */
interface PrismicService {
    @GET("documents/search")
    suspend fun getPrismicImage(@Query("legacyId") legacyID: String): Response<PrismicResponse>
}
