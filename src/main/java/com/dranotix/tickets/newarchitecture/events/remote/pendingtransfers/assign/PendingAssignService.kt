/*
 * Declares the Retrofit endpoints behind the pending-assign remote data source, so a
 * Retrofit-generated implementation of this interface can stand in wherever that data source is
 * expected. The listing and detail calls return decoded bodies and throw on non-2xx responses.
 * Accepting returns the raw Response, so the caller has to check the status itself.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.assign

import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssign
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssignDetails
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PendingAssignService:
    PendingAssignRemoteDataSource {
    /**
     * Adds a fixed isBoth header to the listing request only; the other two calls don't send it.
     */
    @Headers(
        "isBoth: true"
    )
    @GET("v2/assigns/pending.json")
    override suspend fun getPendingAssigns(): List<ApiPendingAssign>

    @GET("v1/member/assigns/{assignId}/events/{eventId}.json")
    override suspend fun fetchPendingAssignDetails(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("eventId") eventId: String,
        @Path("assignId") assignId: String
    ): ApiPendingAssignDetails

    @PATCH("v1/assign/{assignId}.json")
    override suspend fun acceptAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<Unit>
}
