/*
 * Treats MFX markets, AU, NZ and MX as smart-flow markets and returns false for every other
 * domain.
 */
package com.dranotix.mobile.android.library.util

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket

fun TMMarketDomain.isSmartFlow(): Boolean {
    return this.isMFXMarket() || this == TMMarketDomain.AU || this == TMMarketDomain.NZ || this == TMMarketDomain.MX
}
