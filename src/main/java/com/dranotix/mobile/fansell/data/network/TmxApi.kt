/*
 * Declares the ticketing endpoints as suspend Retrofit calls, each taking its header map from
 * ApiHeaderHelper.
 */
package com.dranotix.mobile.fansell.data.network

import com.dranotix.mobile.fansell.data.datamodel.TmxAllEvents
import com.dranotix.mobile.fansell.data.datamodel.TmxEvents
import com.dranotix.mobile.fansell.data.datamodel.TmxTickets
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface TmxApi {

    @GET("/tmx-prod/v1/events.json")
    suspend fun getEvents(@HeaderMap headerList: Map<String, String>): TmxEvents

    /**
     * ApiHeaderHelper.getQueryMap builds the order-id parameters that fit this queryMap.
     */
    @GET("tmx-prod/v1/events/securetickets/{eventId}.json")
    suspend fun getTickets(@Path("eventId") eventId: String, @HeaderMap headerList: Map<String, String>, @QueryMap queryMap: Map<String, String>): TmxTickets

    /**
     * Uses the same path as getEvents but adds paging and start-time query parameters, and parses
     * into TmxAllEvents instead of TmxEvents.
     */
    @GET("tmx-prod/v1/events.json")
    suspend fun getAllEvents(
            @HeaderMap headerList: Map<String, String>,
            @Query("pagingKey") pagingKey: String,
            @Query("startTime") startTime: Long): TmxAllEvents
}
