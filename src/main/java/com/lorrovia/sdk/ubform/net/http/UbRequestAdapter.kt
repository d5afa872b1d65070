/*
 * Converts a LorroviaHttpRequest into a Volley request and reports its result to the given
 * listener. The method string picks the Volley method, and the headers and body are read from the
 * request when Volley asks for them. A success goes to onSuccess, and a Volley error goes to
 * onFailure.
 */
package com.lorrovia.sdk.ubform.net.http

import com.android.volley.Request
import com.android.volley.Response

/**
 * Turns a LorroviaHttpRequest into a Volley request of the internal client, which reports to a
 * LorroviaHttpListener.
 */
internal open class UbRequestAdapter {

    @Throws(CannotConvertRequestException::class)
    fun convertRequest(request: LorroviaHttpRequest, listener: LorroviaHttpListener): UbInternalRequest {
        // An exact, case-sensitive name match: "GET" works, while "get" finds nothing and throws.
        val method = when (LorroviaHttpRequestMethod.values().firstOrNull { it.name == request.method }) {
            LorroviaHttpRequestMethod.GET -> Request.Method.GET
            LorroviaHttpRequestMethod.POST -> Request.Method.POST
            LorroviaHttpRequestMethod.PUT -> Request.Method.PUT
            LorroviaHttpRequestMethod.PATCH -> Request.Method.PATCH
            LorroviaHttpRequestMethod.DELETE -> Request.Method.DELETE
            null -> throw CannotConvertRequestException("Unknown HTTP method ${request.method}")
        }
        return object : UbInternalRequest(
            method,
            request.url,
            Response.Listener { listener.onSuccess(it) },
            Response.ErrorListener { listener.onFailure(it) }
        ) {
            // Null headers are sent as no headers.
            override fun getHeaders(): Map<String, String> = request.headers ?: emptyMap()

            // A null body sends no body; otherwise the string's UTF-8 bytes are sent.
            override fun getBody(): ByteArray? = request.body?.toByteArray()

            // The JSON content type is stated even for requests that have no body.
            override fun getBodyContentType(): String = CONTENT_TYPE_JSON
        }
    }

    private companion object {
        private const val CONTENT_TYPE_JSON = "application/json; charset=utf-8"
    }
}
