/*
 * Sends the POST that starts a ticket transfer and adjusts its reply. The constructor builds the
 * request headers before the base request is created. With MFA on, it adds the dvt token when
 * present and a member-ID header chosen by event source. It always adds the global user ID and
 * language headers. When the reply carries a polling-rate header, parseNetworkResponse writes that
 * rate, in milliseconds, into the JSON body.
 */
package com.dranotix.tickets.transfer

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.util.LocaleHelper

class InitiateTransferNetworkRequest
@JvmOverloads
constructor(
    configManager: ConfigManager,
    url: String,
    requestBody: String?,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    private val isMfaEnabled: Boolean,
    private val dvt: String?,
    private val eventSource: EventSource?,
    hostData: BackendData?,
    archticsData: BackendData?,
    mfxData: BackendData?,
    sportXRData: BackendData?,
    globalUserId: String
) : TmxNetworkRequest(
    Method.POST,
    url,
    requestBody,
    TmxNetworkResponseListener(tmxNetworkRequestListener),
    TmxNetworkResponseErrorListener(tmxNetworkRequestListener),
    hostData,
    archticsData,
    mfxData,
    sportXRData,
    buildMap<String, String?> {
        // Add dvt header if MFA is enabled and dvt is available.
        if (isMfaEnabled) {
            if (!dvt.isNullOrEmpty()) put("x-tmx-dvt", dvt)
            // Add the eventSource-specific member ID header.
            when (eventSource) {
                EventSource.HOST -> put("x-host-member-id", hostData?.memberInfo?.id.toString())
                EventSource.ARCHTICS -> put("x-team-member-id", archticsData?.memberInfo?.id.toString())
                EventSource.MICROFLEX -> put("x-microflex-member-id", mfxData?.memberInfo?.id.toString())
                // SPORTXR reuses the microflex header name but carries the SportXR member ID. A
                // null event source adds no member header.
                EventSource.SPORTXR -> put("x-microflex-member-id", sportXRData?.memberInfo?.id.toString())
                else -> {}
            }
        }

        // Add common headers
        put("X-Tmx-Global-User-Id", globalUserId)
        put("Accept-Language", configManager.locale)
        put("Preferred-Languages", LocaleHelper.getPreferredLanguagesHeader())
    }
) {

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        val parsedResponse = super.parseNetworkResponse(response)
        val responseString = parsedResponse?.result
        val headers = response?.headers



        // Without the polling-rate header, the base parse result is returned unchanged.
        if (responseString != null && headers != null &&
            headers.containsKey("x-tmx-host-transfer-polling-rate-seconds") ) {

            // The body is decoded into TmxInitiateTransferResponseBody only to set pollingRate, so
            // JSON fields not in that model are dropped when it is serialized again.
            val responseBody = Gson().fromJson(responseString, TmxInitiateTransferResponseBody::class.java)

            // Extract the polling rate (in seconds) from the header
            val pollingRateSeconds = headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()

            // Convert the polling rate to milliseconds
            val pollingRate = pollingRateSeconds?.times(BASE_TO_MILLI) ?: 5000L

            // Update the response model's pollingRate property
            val updatedResponse = (responseBody.copy(pollingRate = pollingRate))

            // Re-serialize the model to JSON
            val responseJson = Gson().toJson(updatedResponse)

            // Example: a header value of 3 becomes 3000 ms in the rewritten body, and a header
            // with a null value falls back to 5000. Cache headers come from the original response.
            return Response.success(responseJson, HttpHeaderParser.parseCacheHeaders(response))

        }

        return parsedResponse
    }

    // BASE_TO_MILLI scales seconds to milliseconds in parseNetworkResponse. DEFAULT_POLLING_RATE
    // equals the 5000 ms fallback written there.
    companion object {

        // Constants
        const val BASE_TO_MILLI = 1000
        const val DEFAULT_POLLING_RATE = 5000
    }
}
