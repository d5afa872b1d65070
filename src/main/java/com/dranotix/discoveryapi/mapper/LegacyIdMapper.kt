package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse

/**
 * Picks the host-system (legacy) id that matters for the market: the international one for MFX
 * markets, the UK one for UK and IE, the US one for every other market.
 */
internal class LegacyIdMapper {

    fun fromReferences(
        marketDomain: TMMarketDomain?,
        references: DiscoveryReferencesResponse?
    ): String? {
        if (references == null || marketDomain == null) return null
        return when {
            isMFXMarket(marketDomain) -> references.mfxHostId
            marketDomain == TMMarketDomain.UK || marketDomain == TMMarketDomain.IE -> references.ukHostId
            else -> references.usHostId
        }
    }
}
