/*
 * Turns a Volley network response into a LorroviaHttpResponse whose body is the raw response data
 * as a string. Volley calls parseNetworkResponse first and passes only a successful result to
 * deliverResponse; error statuses reach the error listener instead.
 */
package com.lorrovia.sdk.ubform.net.http

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

/**
 * Volley request used by the internal lorrovia http client, delivering a LorroviaHttpResponse.
 */
internal open class UbInternalRequest(
    method: Int,
    url: String,
    var listener: Response.Listener<LorroviaHttpResponse>?,
    errorListener: Response.ErrorListener
) : Request<LorroviaHttpResponse>(method, url, errorListener) {

    override fun deliverResponse(response: LorroviaHttpResponse) {
        // The listener is a mutable nullable property, so once it is set to null any successful
        // response is silently dropped.
        listener?.onResponse(response)
    }

    override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<LorroviaHttpResponse> {
        val statusCode = networkResponse.statusCode
        // Both bounds are inclusive: 404 or 599 becomes an error, while 304 or 600 counts as
        // success.
        return if (statusCode < RESPONSE_CODE_CLIENT_ERROR || statusCode > RESPONSE_CODE_SERVER_ERROR) {
            val parsed = object : LorroviaHttpResponse {
                override val statusCode: Int? = networkResponse.statusCode
                override val headers: Map<String, String>? = networkResponse.headers
                // The bytes are decoded with the platform default charset, not any charset named
                // in the headers.
                override val body: String? = String(networkResponse.data)
            }
            // The cache entry is derived from the response's caching headers.
            Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse))
        } else {
            Response.error(VolleyError(networkResponse))
        }
    }

    /**
     * Bounds of the response codes that are treated as errors.
     */
    private companion object {
        private const val RESPONSE_CODE_CLIENT_ERROR = 400
        private const val RESPONSE_CODE_SERVER_ERROR = 599
    }
}
