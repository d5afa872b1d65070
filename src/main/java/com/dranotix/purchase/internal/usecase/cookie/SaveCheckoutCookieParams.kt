package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * What the checkout needs to sign the web view in: the market, its environment, the user's access
 * token and (for MFX markets) the member id.
 */
data class SaveCheckoutCookieParams(
    val environment: TMEnvironment,
    val tmMarketDomain: TMMarketDomain,
    val accessToken: String,
    val memberId: String?
)
