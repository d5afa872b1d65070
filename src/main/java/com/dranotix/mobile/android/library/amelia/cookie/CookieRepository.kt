package com.dranotix.mobile.android.library.amelia.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

interface CookieRepository {
    /**
     * Stores the token cookies for every domain that the market maps to.
     */
    suspend fun saveAccessTokenCookies(
        tmMarketDomain: TMMarketDomain,
        accessToken: String,
        hmacID: String,
        ameliaToken: String
    )
}
