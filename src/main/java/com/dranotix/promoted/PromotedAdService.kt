package com.dranotix.promoted

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Loads a promoted ad from the full URL that the page hands over.
 */
interface PromotedAdService {

    @GET
    fun getPromotedAdCall(@Url url: String?): Call<ResponseBody>
}
