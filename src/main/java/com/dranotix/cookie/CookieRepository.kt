package com.dranotix.cookie

import android.webkit.WebView
import com.dranotix.discoveryapi.enums.TMMarketDomain

interface CookieRepository {
    /**
     * Stores the access token cookies for every domain of the market.
     */
    suspend fun saveAccessTokenCookies(
        tmMarketDomain: TMMarketDomain,
        accessToken: String,
        hmacID: String,
        language: String
    )

    /**
     * Lets the web view accept third-party cookies.
     */
    fun enableThirdPartyCookies(webView: WebView)

    /**
     * Loads the Google cookies that the market's pages need.
     */
    suspend fun getGoogleCookies(tmMarketDomain: TMMarketDomain)
}
