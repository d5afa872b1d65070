package com.dranotix.discoveryapi.enums

import com.dranotix.discoveryapi.DISCOVER_AE_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_AT_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_AU_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_BE_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_CA_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_CH_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_CZ_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_DE_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_DK_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_ES_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_FI_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_IE_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_MX_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_NL_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_NO_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_NZ_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_PL_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_SE_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_UK_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_US_DOMAIN
import com.dranotix.discoveryapi.DISCOVER_ZA_DOMAIN

/**
 * Web host of each market's site. NA is the site shared by the US.
 */
enum class MarketDomain(val domain: String) {
    /**
     * Host of the US market; the constant is NA, not US.
     */
    NA("www.$DISCOVER_US_DOMAIN"),
    /**
     * Every other constant has the same name as its TMMarketDomain counterpart.
     */
    CA("www.$DISCOVER_CA_DOMAIN"),
    MX("www.$DISCOVER_MX_DOMAIN"),
    UK("www.$DISCOVER_UK_DOMAIN"),
    IE("www.$DISCOVER_IE_DOMAIN"),
    AU("www.$DISCOVER_AU_DOMAIN"),
    NZ("www.$DISCOVER_NZ_DOMAIN"),
    BE("www.$DISCOVER_BE_DOMAIN"),
    CZ("www.$DISCOVER_CZ_DOMAIN"),
    DK("www.$DISCOVER_DK_DOMAIN"),
    DE("www.$DISCOVER_DE_DOMAIN"),
    ES("www.$DISCOVER_ES_DOMAIN"),
    NL("www.$DISCOVER_NL_DOMAIN"),
    NO("www.$DISCOVER_NO_DOMAIN"),
    AT("www.$DISCOVER_AT_DOMAIN"),
    PL("www.$DISCOVER_PL_DOMAIN"),
    ZA("www.$DISCOVER_ZA_DOMAIN"),
    FI("www.$DISCOVER_FI_DOMAIN"),
    SE("www.$DISCOVER_SE_DOMAIN"),
    CH("www.$DISCOVER_CH_DOMAIN"),
    AE("www.$DISCOVER_AE_DOMAIN")
}
