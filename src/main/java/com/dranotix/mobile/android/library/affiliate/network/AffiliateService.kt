/*
 * Retrofit service whose suspend calls return only the raw Response with no parsed body: a GET to
 * a full caller-given URL, and a POST of a conversion with explicit headers.
 */
package com.dranotix.mobile.android.library.affiliate.network

import com.dranotix.mobile.android.library.affiliate.model.AffiliateConversion
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface AffiliateService {

    @HTTP(method = "GET", hasBody = false)
    suspend fun getTrackingData(@Url url: String): Response<Unit>

    @POST("/impact/mobile-conversion")
    suspend fun affiliateConversion(
        @Header("Content-Type") contentType: String,
        @Header("Api-Key") apikey: String,
        @Body affiliateConversion: AffiliateConversion
    ): Response<Unit>
}
