/*
 * A Volley request built on TmxNetworkRequest that sends fixed Accept, Accept-Language and
 * Member-Id headers and passes the response string or error to the given lambdas. Its parse step
 * watches for the header x-tmx-host-transfer-polling-rate-seconds. If that header is present and
 * the body has no acceptTransferStatus, the body is rebuilt as a small JSON object with
 * polling_key and polling_rate in milliseconds. Every other response passes through unchanged from
 * the parent parser.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.LocaleHelper

/**
 * The header values are read when the request is built, so Member-Id and Accept-Language reflect
 * the user and locale at that moment.
 */
class TransferInAppNetworkRequest(
    httpMethod: Int,
    url: String,
    successCallback: (String) -> Unit,
    errorCallback: (Throwable) -> Unit,
    requestBody: String?,
    hostData: TmxNetworkRequest.BackendData?,
    archticsData: TmxNetworkRequest.BackendData?,
    mfxData: TmxNetworkRequest.BackendData?,
    sportXRData: TmxNetworkRequest.BackendData?,
    tag: RequestTag? = null,
) : TmxNetworkRequest(
    httpMethod,
    url,
    requestBody,
    Response.Listener<String> { response -> successCallback(response) },
    Response.ErrorListener { error -> errorCallback(error) },
    hostData,
    archticsData,
    mfxData,
    sportXRData,
    mapOf<String, String>(
        "Accept" to "application/vnd.amgr.v1.2+json",
        "Accept-Language" to LocaleHelper.acceptLanguageHeader,
        "Member-Id" to UserInfoManager.getInstance().memberId,
    ),
    tag,
) {

    override fun parseNetworkResponse(
        response: NetworkResponse?,
    ): Response<String>? {
        val parsedResponse = super.parseNetworkResponse(response)
        val responseHeaders = response?.headers
        val responseBody = parsedResponse?.result

        // The rewrite needs both headers and a parsed body; without the polling header the
        // parent's result is returned as is.
        if (responseHeaders != null &&
            responseBody != null &&
            responseHeaders
                .containsKey("x-tmx-host-transfer-polling-rate-seconds")
        ) {
            // A non-null acceptTransferStatus marks a standard Transfer-in-App response, which
            // skips the rewrite and is returned unchanged.
            val isTransferInApp =
                Gson().fromJson(
                    responseBody,
                    TransferPollingResponse
                        .Accept::class
                        .java,
                )?.acceptTransferStatus

            if (isTransferInApp == null) {
                // If it's not a standard Transfer-in-App response, return a modified response with AcceptInviteResponse style structure
                val acceptTransferInviteResponse = AcceptInviteResponse.fromJson(responseBody)

                if (acceptTransferInviteResponse != null) {
                    // The header gives seconds, for example "3" becomes 3 * 1000 = 3000 ms; a null
                    // header value falls back to 5000 ms.
                    val pollingRateSeconds =
                        responseHeaders["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()

                    acceptTransferInviteResponse.pollingRate =
                        pollingRateSeconds?.times(BASE_TO_MILLI) ?: DEFAULT_POLLING_RATE.toLong()
                }

                // If the body did not parse as AcceptInviteResponse, both properties are added as
                // null. The cache entry is still derived from the raw response headers.
                return Response.success(
                    Gson().toJson(
                        JsonObject().apply {
                            addProperty("polling_key", acceptTransferInviteResponse?.pollingKey)
                            addProperty("polling_rate", acceptTransferInviteResponse?.pollingRate)
                        },
                    ).toString(),
                    HttpHeaderParser.parseCacheHeaders(response),
                )
            }
        }
        return parsedResponse
    }

    companion object {
        /**
         * DEFAULT_POLLING_RATE is already in milliseconds; BASE_TO_MILLI converts header seconds
         * to milliseconds.
         */
        const val DEFAULT_POLLING_RATE = 5_000
        const val BASE_TO_MILLI = 1_000
    }
}
