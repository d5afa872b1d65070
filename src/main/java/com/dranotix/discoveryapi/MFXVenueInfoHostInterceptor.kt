package com.dranotix.discoveryapi

import com.dranotix.category.ApiUserAgentProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends venue information requests to the web host of the current market (the Retrofit base URL
 * is fixed when the scope is built, the market may differ per scope), with the user agent.
 */
class MFXVenueInfoHostInterceptor(
    private val apiEndPointProvider: ApiEndPointProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
            .host(apiEndPointProvider.getWebEndpoint())
            .build()
        return chain.proceed(
            request.newBuilder()
                .url(url)
                .header(USER_PARAMETER, apiUserAgentProvider.getUserAgent())
                .build()
        )
    }
}
