package com.dranotix.purchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Writes the sign-in cookies of the purchase web pages.
 */
interface CookieRepository {
    /**
     * Stores the access token cookies for the market's domains.
     */
    suspend fun saveAccessTokenCookies(
        environment: TMEnvironment,
        tmMarketDomain: TMMarketDomain,
        accessToken: String
    )

    /**
     * Stores the access token and member id cookies of an MFX market.
     */
    suspend fun saveAccessTokenMFXCookies(
        environment: TMEnvironment,
        tmMarketDomain: TMMarketDomain,
        accessToken: String,
        memberId: String?
    )

    /**
     * Stores the device verification token of a finished MFA step.
     */
    suspend fun saveMFACookies(
        tmMarketDomain: TMMarketDomain,
        deviceVerificationToken: String
    )
}
