/*
 * Sends a HEAD request to a URL and reports whether the status code is exactly 404.
 */
package com.dranotix.purchase.internal.usecase.event

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

object CheckUrlException {
    fun checkUrlFor404WithOkHttp(url: String): Boolean {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).head().build()
        val code: Int
        try {
            code = FirebasePerfOkHttpClient.execute(client.newCall(request)).code
        } catch (e: Exception) {
            Timber.d("CheckUrlException.checkUrlFor404WithOkHttp exception: $e")
            return false
        }
        return code == 404
    }
}
