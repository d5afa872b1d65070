package com.dranotix.authenticationsdk.internal.networking

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor: lets successful GET responses be cached for a short time when
 * [shouldCache]; otherwise marks them not to be stored.
 */
internal class NetworkCacheInterceptor(private val shouldCache: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (request.method != "GET" || !response.isSuccessful) {
            return response
        }
        val cacheControl = if (shouldCache) "public, max-age=$MAX_AGE_SECONDS" else "no-store"
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", cacheControl)
            .build()
    }

    private companion object {
        const val MAX_AGE_SECONDS = 60
    }
}
