package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Application interceptor: while the device is offline, GET requests are answered from the cache
 * (entries up to a day old) instead of failing on the network.
 */
internal class OfflineCacheInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.method == "GET" && !NetworkUtils.isInternetConnected(context)) {
            request = request.newBuilder()
                .cacheControl(
                    CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(MAX_STALE_DAYS, TimeUnit.DAYS)
                        .build()
                )
                .build()
        }
        return chain.proceed(request)
    }

    private companion object {
        const val MAX_STALE_DAYS = 1
    }
}
