package com.dranotix.mobile.fansell.data.network

import com.dranotix.mobile.fansell.data.datamodel.Eligibilities
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface EligibilityApi {

    /**
     * The eligibilities (resale and others) of the signed-in fan for an event; the session travels
     * in the cookie.
     */
    @GET("api/events/{eventId}/eligibilities")
    suspend fun getEligibility(@Header("Cookie") cookie: String?, @Path("eventId") eventId: String?): Eligibilities
}
