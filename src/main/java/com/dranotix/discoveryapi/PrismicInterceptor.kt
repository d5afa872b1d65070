package com.dranotix.discoveryapi

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON on every Discovery request, so that image (Prismic) and entity data come back in
 * the form the Gson converter reads.
 */
class PrismicInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(ACCEPT) != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(ACCEPT, JSON).build())
    }

    private companion object {
        const val ACCEPT = "Accept"
        const val JSON = "application/json"
    }
}
