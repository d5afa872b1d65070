package com.dranotix.discoveryapi.mfx

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString

/**
 * Markets served by the international (MFX) platform. US, CA, MX, UK, IE, AU and NZ are not among
 * them.
 */
private val MFX_MARKETS = setOf(
    TMMarketDomain.BE,
    TMMarketDomain.CZ,
    TMMarketDomain.DK,
    TMMarketDomain.DE,
    TMMarketDomain.ES,
    TMMarketDomain.NL,
    TMMarketDomain.NO,
    TMMarketDomain.AT,
    TMMarketDomain.PL,
    TMMarketDomain.ZA,
    TMMarketDomain.FI,
    TMMarketDomain.SE,
    TMMarketDomain.CH,
    TMMarketDomain.AE
)

fun isMFXMarket(marketDomain: TMMarketDomain?): Boolean = marketDomain in MFX_MARKETS

@JvmName("isMFXMarketDomain")
fun TMMarketDomain.isMFXMarket(): Boolean = isMFXMarket(this)

/**
 * The domain under which the market's entities are kept in the Discovery API.
 */
fun TMMarketDomain.getDiscoveryAPIDomain(): String = toDomainQueryString()
