package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * One OkHttp client for the SDK, with a 10 MB response cache in the app's cache folder; callers
 * derive their own clients from it with newBuilder().
 */
internal object OkHttpSingleton {

    private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
    private const val TIMEOUT_SECONDS = 30L

    @Volatile
    private var client: OkHttpClient? = null

    fun provideOkHttpClient(context: Context): OkHttpClient =
        client ?: synchronized(this) {
            client ?: OkHttpClient.Builder()
                .cache(Cache(File(context.applicationContext.cacheDir, "auth_sdk_http_cache"), CACHE_SIZE_BYTES))
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
                .also { client = it }
        }
}
