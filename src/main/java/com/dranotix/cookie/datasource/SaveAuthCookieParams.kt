/*
 * The four arguments of CookieRepository.saveAccessTokenCookies, carried together as one value.
 */
package com.dranotix.cookie.datasource

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class SaveAuthCookieParams(
    val tmMarketDomain: TMMarketDomain,
    val accessToken: String,
    val hmacID: String,
    val language: String
)
