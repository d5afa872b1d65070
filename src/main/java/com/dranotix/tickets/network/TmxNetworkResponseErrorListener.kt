package com.dranotix.tickets.network

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Hands a failed request's status code (0 without a response) and error text (the response body
 * if there is one, else the error's message) to the request's [TmxNetworkRequestListener].
 */
class TmxNetworkResponseErrorListener(
    private val listener: TmxNetworkRequestListener?
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError?) {
        val response = error?.networkResponse
        val statusCode = response?.statusCode ?: 0
        val body = response?.data?.let { String(it, Charsets.UTF_8) }
        listener?.onError(statusCode, if (body.isNullOrEmpty()) error?.message.orEmpty() else body)
    }
}
