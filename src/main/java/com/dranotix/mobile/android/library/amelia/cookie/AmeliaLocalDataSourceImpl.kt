/*
 * Reads a session token from the WebView cookie store. The market domain is mapped to a URL and
 * the cookie string stored for that URL is fetched. The value of the first pair named amelia_s or
 * __Host-amelia_s is returned, or an empty string when no pair matches.
 */
package com.dranotix.mobile.android.library.amelia.cookie

import android.webkit.CookieManager
import com.dranotix.discoveryapi.enums.TMMarketDomain

internal class AmeliaLocalDataSourceImpl(
    private val cookieManager: CookieManager,
    private val domainMapper: DomainMapper
) : AmelieLocalDataSource {

    override suspend fun getAmeliaTokenCookie(tmMarketDomain: TMMarketDomain): String {
        // getCookie returns null when no cookie is stored for the URL, which yields an empty string.
        val cookies = cookieManager.getCookie(getAmeliaUrl(tmMarketDomain)) ?: return ""
        return getCookieValue(cookies, ameliaCookieName) ?: ""
    }

    private fun getAmeliaUrl(tmMarketDomain: TMMarketDomain): String = domainMapper.getAmeliaUrl(tmMarketDomain)

    private fun getCookieValue(cookieString: String, cookieName: String): String? {
        val cookies = cookieString.split("; ")

        for (cookie in cookies) {
            // limit = 2 keeps any '=' inside the value, so "amelia_s=a=b" yields "a=b"; an entry
            // without '=' gives one token and is skipped.
            val tokenizeCookie = cookie.split("=", limit = 2)
            if (tokenizeCookie.size == 2 && (tokenizeCookie[0] == cookieName || tokenizeCookie[0] == ameliaCookieNameV2)) {
                return tokenizeCookie[1]
            }
        }

        return null
    }

    companion object {
        private const val ameliaCookieName = "amelia_s"
        private const val ameliaCookieNameV2 = "__Host-${ameliaCookieName}"
    }
}
