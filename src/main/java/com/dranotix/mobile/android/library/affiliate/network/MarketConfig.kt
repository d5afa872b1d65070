/*
 * Maps a market domain to an affiliate base URL: US and CA get the NA URL, and any other market or
 * null gets the default.
 */
package com.dranotix.mobile.android.library.affiliate.network

import com.dranotix.discoveryapi.enums.TMMarketDomain
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MarketConfig @Inject constructor() {

    fun getBaseUrl(market: TMMarketDomain?): String = when {
        market?.isNAMarket() == true -> NA_BASE_URL
        else -> DEFAULT_BASE_URL
    }

    companion object {
        /**
         * AffiliateInterceptor replaces this prefix in outgoing URLs with getBaseUrl's result.
         */
        const val PLACEHOLDER_BASE_URL = "https://placeholder.example/"
        const val DEFAULT_BASE_URL = "https://affiliate.example/"
        const val NA_BASE_URL = "https://affiliate-na.example/"
    }
}

fun TMMarketDomain.isNAMarket(): Boolean =
    this == TMMarketDomain.US || this == TMMarketDomain.CA
