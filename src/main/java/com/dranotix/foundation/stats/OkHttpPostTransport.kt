package com.dranotix.foundation.stats

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * [PostTransport] backed by OkHttp. Each call builds a fresh [Request], executes it
 * synchronously and closes the response.
 *
 * Timeouts come from the supplied [client]; this class adds no timeout of its own.
 *
 * The call is executed through [FirebasePerfOkHttpClient.execute] so Firebase Performance
 * records its HTTP metrics.
 */
internal class OkHttpPostTransport(private val client: OkHttpClient) : PostTransport {

    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Runs synchronously: the calling thread blocks until the response arrives or a client timeout
     * fires.
     */
    override fun post(url: String, jsonBody: String, headers: Map<String, String>) {
        try {
            val requestBuilder = Request.Builder()
                .url(url)
                .post(jsonBody.toRequestBody(jsonMediaType))
            // header replaces any earlier value for the same name, so each name is sent once.
            headers.forEach { (name, value) -> requestBuilder.header(name, value) }
            val call = client.newCall(requestBuilder.build())
            // The response is closed right away; its body is not read.
            FirebasePerfOkHttpClient.execute(call).use { /* discard body */ }
        } catch (_: Throwable) {
            // Delivery failures are swallowed.
        }
    }
}
