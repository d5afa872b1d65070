/*
 * Bundles the four values that SaveAmeliaCookieUseCase passes, in this order, to
 * CookieRepository.saveAccessTokenCookies.
 */
package com.dranotix.mobile.android.library.amelia.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class SaveAmeliaCookieParams(
    val tmMarketDomain: TMMarketDomain,
    val accessToken: String,
    val hmacID: String,
    val ameliaToken: String
)
