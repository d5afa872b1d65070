/*
 * Writes two cookies into the WebView CookieManager for a chosen group of domains. SORTC carries a
 * fixed placeholder value, and SOTC carries the access token; both expire one hour after they are
 * built. getDomainSet maps the FanSellerDomain value to its domain set, which both writers
 * iterate. addFanSellCookies writes SORTC first and then SOTC, and only the last domain's SOTC
 * write gets the callback.
 */
package com.dranotix.mobile.resalesdk.internal

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.ValueCallback
import java.util.Calendar

object ResaleCookieUtil {
    enum class FanSellerDomain { NA, INTL, US, CA }
    val na_nonProdDomainList = listOf(
        "https://.us.preprod.boxoffice-net.example",
        "https://.boxoffice-net.example"
    )
    private val FAN_SELLER_NORTH_AMERICA_DOMAINS = setOf(
        "https://my.boxoffice-us.example",
        "https://my.boxoffice-ca.example"
    )

    private val FAN_SELLER_INTERNATIONAL_DOMAINS = setOf(
        "https://.boxoffice-uk.example",
        "https://.boxoffice-ie.example",
        "https://.boxoffice-au.example",
        "https://.boxoffice-nz.example"
    )

    /**
     * The US and CA sets are each one member of the NA set.
     */
    private val FAN_SELLER_US_DOMAIN = setOf("https://my.boxoffice-us.example")

    private val FAN_SELLER_CANADA_DOMAIN = setOf("https://my.boxoffice-ca.example")

    fun getDomainSet(domain: FanSellerDomain) =
        when (domain) {
            FanSellerDomain.NA -> FAN_SELLER_NORTH_AMERICA_DOMAINS
            FanSellerDomain.INTL -> FAN_SELLER_INTERNATIONAL_DOMAINS
            FanSellerDomain.US -> FAN_SELLER_US_DOMAIN
            FanSellerDomain.CA -> FAN_SELLER_CANADA_DOMAIN
        }

    /** returns a cookie expires attribute set one hour from now */
    @SuppressLint("DefaultLocale")
    private fun expiresString(): String {
        val expires = Calendar.getInstance()
        // A cookie built at 14:00 GMT expires at 15:00 GMT.
        expires.add(Calendar.HOUR, 1)
        // The trailing semicolon separates the date from the path attribute that follows it in
        // both cookie strings.
        return "expires=${expires.time.toGMTString()};"
    }

    fun getEmptySORTCCookie(): String = "SORTC=----; ${expiresString()} path='/'; secure=1"

    /** returns the SOTC auth token cookie value to be passed to a CookieManager  */
    fun SOTCCookie(token: String): String = "SOTC=$token; ${expiresString()} path='/'; secure=1"

    /** adds the SORTC and SOTC cookies to the CookieManager; the token cookie for the last domain reports to [method] */
    fun addFanSellCookies(accessToken: String, method: ValueCallback<Boolean>, domains: FanSellerDomain) {
        addSORTCCookie(domains)
        addSOTCCookie(accessToken, method, domains)
    }

    fun addSOTCCookie(accessToken: String, method: ValueCallback<Boolean>, domains: FanSellerDomain) {
        val cookieManager = CookieManager.getInstance()
        // For NA, both the US and the CA domains receive the token cookie.
        getDomainSet(domains).forEach { domain ->
            cookieManager.setCookie(
                domain,
                SOTCCookie(accessToken),
                when (domain) {
                    // setOf keeps insertion order, so the callback goes only to the last listed
                    // domain, and method fires once per call.
                    getDomainSet(domains).last() -> method
                    else -> null
                }
            )
        }
    }

    fun addSORTCCookie(domains: FanSellerDomain) {
        val cookieManager = CookieManager.getInstance()
        // No callback is passed, so nothing reports completion of these writes.
        getDomainSet(domains).forEach { domain -> cookieManager.setCookie(domain, getEmptySORTCCookie(), null) }
    }
}
