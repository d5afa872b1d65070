/*
 * Declares the Retrofit calls of the assign sender, each tagged with an isArchtics header. The
 * three write calls send an AssignRequest body and return the parsed AssignResponse. The two
 * DELETE calls return a Retrofit Response, so the caller reads the HTTP status itself instead of
 * receiving an exception for a non-2xx code.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignBulkCancelResponse
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The assign calls of the sender; isArchtics goes in a header, as in the other assign services.
 */
interface AssignSenderService {

    /**
     * Creates a new assign from the request body.
     */
    @POST("v1/assign.json")
    suspend fun assignTickets(
        @Header("isArchtics") isArchtics: Boolean,
        @Body request: AssignRequest
    ): AssignResponse

    /**
     * Replaces the content of the assign identified by assignId.
     */
    @PUT("v1/assign/{assignId}.json")
    suspend fun editTickets(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Body request: AssignRequest
    ): AssignResponse

    /**
     * Updates only the recipient sub-resource of an existing assign.
     */
    @PATCH("v1/assign/{assignId}/recipient.json")
    suspend fun editRecipient(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Body request: AssignRequest
    ): AssignResponse

    /**
     * The eventId is sent as a query parameter, and the empty body is typed Unit.
     */
    @DELETE("v1/assign/{assignId}.json")
    suspend fun cancelAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<Unit>

    /**
     * The bulk cancel returns a body, AssignBulkCancelResponse, unlike the single cancel above.
     */
    @DELETE("v1/assign/{assignId}/bulk.json")
    suspend fun bulkCancelAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<AssignBulkCancelResponse>
}
