/*
 * OkHttp interceptor that rewrites each outgoing request before passing it down the chain.
 */
package com.dranotix.discoveryapi

import com.dranotix.category.ApiUserAgentProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the API key ("apikey" query parameter) and the user agent to every Discovery request.
 */
class ApiKeyInterceptor(
    private val apiKeyProvider: ApiKeyProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // setQueryParameter replaces any apikey already on the URL, so a request carries the key
        // once. The key is read on every request, so a changed ApiKeyProvider.apiKey applies from
        // the next call.
        val url = request.url.newBuilder()
            .setQueryParameter(API_KEY_PARAMETER, apiKeyProvider.apiKey)
            .build()
        // header() replaces an earlier header of the same name instead of adding a second one.
        return chain.proceed(
            request.newBuilder()
                .url(url)
                .header(USER_PARAMETER, apiUserAgentProvider.getUserAgent())
                .build()
        )
    }

    private companion object {
        const val API_KEY_PARAMETER = "apikey"
    }
}
