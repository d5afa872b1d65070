/*
 * Rewrites each request's placeholder base URL to the base URL for the current market, sends it,
 * then follows redirects itself until a location header carries the click id.
 * getCurrentMarketDomain supplies the market and MarketConfig turns it into a base URL. At most
 * five extra requests follow the first, and each replaced response is closed before the next call.
 * The last response is returned open to the caller.
 */
package com.dranotix.mobile.android.library.affiliate.network

import com.dranotix.android.shared.util.getCurrentMarketDomain
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class AffiliateInterceptor @Inject constructor(
    private val marketConfig: MarketConfig
) : Interceptor {

    companion object {
        private const val MAX_REDIRECTS = 5
        private const val LOCATION_HEADER = "location"
        private const val CLICK_ID_PARAM = "clickid"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        Timber.d("AffiliateInterceptor.intercept")
        val request = chain.request()
        val market = getCurrentMarketDomain()
        val baseUrl = marketConfig.getBaseUrl(market)
        Timber.d("AffiliateInterceptor market = $market, baseUrl = $baseUrl")

        val originalUrl = request.url.toString()
        val newUrl = originalUrl.replaceFirst(MarketConfig.PLACEHOLDER_BASE_URL, baseUrl)
        Timber.d("AffiliateInterceptor originalUrl = $originalUrl, newUrl = $newUrl")

        var newRequest = request.newBuilder().url(newUrl).build()

        var response = chain.proceed(newRequest)

        // Follow redirects until the location header carries the click id.
        for (attempt in 1..MAX_REDIRECTS) {
            // A missing header becomes "", which ends the loop. After five redirects the last
            // response is returned even if its location still lacks the click id.
            val redirectUrl = response.headers[LOCATION_HEADER].orEmpty()
            Timber.d("AffiliateInterceptor redirectUrl = $redirectUrl")
            if (redirectUrl.isEmpty() || redirectUrl.contains(CLICK_ID_PARAM, ignoreCase = true)) break
            // A relative location is resolved against the URL that produced this response; null
            // means no usable URL could be built from it.
            val resolvedUrl = response.request.url.resolve(redirectUrl)
            if (resolvedUrl != null) {
                // Frees the superseded response before the chain is called again.
                response.close()

                newRequest = newRequest.newBuilder().url(resolvedUrl).build()
                Timber.d("AffiliateInterceptor following redirect to = $resolvedUrl")
                response = chain.proceed(newRequest)
            } else {
                Timber.e("AffiliateInterceptor failed to resolve redirect URL: $redirectUrl")
                break
            }
        }

        Timber.d("AffiliateInterceptor final url = ${response.request.url}")
        Timber.d("AffiliateInterceptor click id url = ${response.headers[LOCATION_HEADER]}")

        return response
    }
}
