package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * The device verification token that a finished MFA step gives, for the market's cookies.
 */
data class SaveMFACookieParams(
    val tmMarketDomain: TMMarketDomain,
    val deviceVerificationToken: String
)
