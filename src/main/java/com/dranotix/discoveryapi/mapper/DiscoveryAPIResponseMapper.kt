package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryError
import com.dranotix.discoveryapi.models.DiscoveryErrorsResponse
import com.dranotix.discoveryapi.models.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryEventSearchResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/**
 * Reads the raw JSON bodies of the event endpoints into their response models.
 */
internal class DiscoveryAPIResponseMapper {

    private val gson = Gson()

    fun toEventSearchResponse(body: JsonObject): DiscoveryEventSearchResponse =
        gson.fromJson(body, DiscoveryEventSearchResponse::class.java)

    fun toEventDetailsResponse(body: JsonObject): DiscoveryEventDetailsResponse =
        gson.fromJson(body, DiscoveryEventDetailsResponse::class.java)

    /**
     * The first entry of the "errors" list of a failed request's body; null when the body is empty,
     * is not JSON or holds no such list (e.g. a gateway's own error page).
     */
    fun toDiscoveryError(errorBody: String?): DiscoveryError? {
        if (errorBody.isNullOrBlank()) return null
        val response = try {
            gson.fromJson(errorBody, DiscoveryErrorsResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
        return response?.errors?.firstOrNull()?.let {
            DiscoveryError(code = it.code, status = it.status, detail = it.detail)
        }
    }
}
