/*
 * Extension functions on TMMarketDomain that map a market to its help page URL resource and to the
 * deployment region for the authentication SDK.
 */
package com.dranotix.android.shared.util

import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket

/**
 * Thirteen markets have their own resource. Every other domain, including UK, falls back to
 * help_url_ae. The string is resolved through the application context.
 */
fun TMMarketDomain.getHelpUrl(): String {
    return SharedToolkit.getApplicationContext().getString(
        when (this) {
            TMMarketDomain.BE -> R.string.help_url_be
            TMMarketDomain.CZ -> R.string.help_url_cz
            TMMarketDomain.DE -> R.string.help_url_de
            TMMarketDomain.DK -> R.string.help_url_dk
            TMMarketDomain.ES -> R.string.help_url_es
            TMMarketDomain.NL -> R.string.help_url_nl
            TMMarketDomain.NO -> R.string.help_url_no
            TMMarketDomain.AT -> R.string.help_url_at
            TMMarketDomain.PL -> R.string.help_url_pl
            TMMarketDomain.ZA -> R.string.help_url_za
            TMMarketDomain.FI -> R.string.help_url_fi
            TMMarketDomain.SE -> R.string.help_url_se
            TMMarketDomain.CH -> R.string.help_url_ch
            else -> R.string.help_url_ae
        }
    )
}

/**
 * Any MFX market, UK or IE maps to the UK region; every other domain maps to US.
 */
fun TMMarketDomain.getTMXDeploymentRegion(): TMXDeploymentRegion {
    return if (this.isMFXMarket()) {
        TMXDeploymentRegion.UK
    } else if (listOf(TMMarketDomain.UK, TMMarketDomain.IE).contains(this)) {
        TMXDeploymentRegion.UK
    } else {
        TMXDeploymentRegion.US
    }
}
