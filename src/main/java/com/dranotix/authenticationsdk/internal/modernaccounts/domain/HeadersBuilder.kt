package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.RequestHeaderConstants
import javax.inject.Inject

/**
 * Builds the common request headers of the SDK's Retrofit calls. [version] is the device id sent
 * as X-Tmx-Device-Id (the unique id, or the app id for device binding), [apiKey] the consumer key
 * and [env] the app name that prefixes the callSource header.
 */
class HeadersBuilder @Inject constructor(
    private val version: String,
    private val apiKey: String,
    private val env: String
) {

    /**
     * Returns a new mutable map, so callers may add or replace headers. Null or empty values are left out;
     * [psid] adds the access token header of its source.
     */
    fun build(
        backendType: String? = "",
        language: String? = "",
        clientId: String? = "",
        placementId: String? = "",
        integratorId: String? = "",
        requestOrigin: String? = "",
        sessionBid: String? = "",
        psid: Pair<AuthSource, String>? = null
    ): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        headers[RequestHeaderConstants.ACCEPT] = RequestHeaderConstants.ACCEPT_HEADER_VALUE
        headers[RequestHeaderConstants.CONTENT_TYPE_HEADER_KEY] = RequestHeaderConstants.APPLICATION_JSON
        headers[RequestHeaderConstants.API_KEY] = apiKey
        headers[RequestHeaderConstants.CLIENT_SDK] = CLIENT_SDK_VALUE
        headers.putIfNotEmpty(RequestHeaderConstants.DEVICE_ID, version)
        headers.putIfNotEmpty(RequestHeaderConstants.SERVICE, backendType)
        headers.putIfNotEmpty(RequestHeaderConstants.CLIENT_TYPE, backendType)
        headers.putIfNotEmpty(RequestHeaderConstants.ACCEPT_LANGUAGE, language)
        headers.putIfNotEmpty(RequestHeaderConstants.CLIENT_ID, clientId)
        headers.putIfNotEmpty(RequestHeaderConstants.PLACEMENT_ID, placementId)
        headers.putIfNotEmpty(RequestHeaderConstants.INTEGRATOR_ID, integratorId)
        headers.putIfNotEmpty(RequestHeaderConstants.SESSION_BID, sessionBid)
        headers[RequestHeaderConstants.CALL_SOURCE] =
            if (requestOrigin.isNullOrEmpty()) env else "$env.$requestOrigin"
        psid?.let { (source, token) ->
            headers.putIfNotEmpty(source.toAccessTokenHeaderKey(), token)
        }
        return headers
    }

    private fun MutableMap<String, String>.putIfNotEmpty(key: String, value: String?) {
        if (!value.isNullOrEmpty()) put(key, value)
    }

    private companion object {
        const val CLIENT_SDK_VALUE = "Android v3.18.0"
    }
}
