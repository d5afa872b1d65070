/*
 * Rewrites responses after the network call returns, before Retrofit's converter reads them.
 */
package com.dranotix.mobile.fansell.data.network

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

// Replaces an empty response body with "{}" so the JSON converter can parse it
class EmptyResponseInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val body = originalResponse.body
        var returnResponse = originalResponse

        // contentLength() is -1 when the length is unknown, so only a declared zero length
        // triggers replacement; all other responses pass through unchanged.
        if (body?.contentLength() == 0L) {
            returnResponse = originalResponse.newBuilder()
                    .body("{}".toResponseBody("application/json".toMediaType())).build()
        }

        return returnResponse
    }
}
