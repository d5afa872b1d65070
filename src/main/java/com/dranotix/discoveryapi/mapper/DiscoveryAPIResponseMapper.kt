package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryEventSearchResponse
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Reads the raw JSON bodies of the event endpoints into their response models.
 */
internal class DiscoveryAPIResponseMapper {

    private val gson = Gson()

    fun toEventSearchResponse(body: JsonObject): DiscoveryEventSearchResponse =
        gson.fromJson(body, DiscoveryEventSearchResponse::class.java)

    fun toEventDetailsResponse(body: JsonObject): DiscoveryEventDetailsResponse =
        gson.fromJson(body, DiscoveryEventDetailsResponse::class.java)
}
