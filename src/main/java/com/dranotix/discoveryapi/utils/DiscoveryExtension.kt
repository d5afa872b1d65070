package com.dranotix.discoveryapi.utils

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
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * The value of the "domain" query parameter for a market.
 */
fun TMMarketDomain.toDomainQueryString(): String = when (this) {
    TMMarketDomain.US -> DISCOVER_US_DOMAIN
    TMMarketDomain.CA -> DISCOVER_CA_DOMAIN
    TMMarketDomain.MX -> DISCOVER_MX_DOMAIN
    TMMarketDomain.UK -> DISCOVER_UK_DOMAIN
    TMMarketDomain.IE -> DISCOVER_IE_DOMAIN
    TMMarketDomain.AU -> DISCOVER_AU_DOMAIN
    TMMarketDomain.NZ -> DISCOVER_NZ_DOMAIN
    TMMarketDomain.BE -> DISCOVER_BE_DOMAIN
    TMMarketDomain.CZ -> DISCOVER_CZ_DOMAIN
    TMMarketDomain.DK -> DISCOVER_DK_DOMAIN
    TMMarketDomain.DE -> DISCOVER_DE_DOMAIN
    TMMarketDomain.ES -> DISCOVER_ES_DOMAIN
    TMMarketDomain.NL -> DISCOVER_NL_DOMAIN
    TMMarketDomain.NO -> DISCOVER_NO_DOMAIN
    TMMarketDomain.AT -> DISCOVER_AT_DOMAIN
    TMMarketDomain.PL -> DISCOVER_PL_DOMAIN
    TMMarketDomain.ZA -> DISCOVER_ZA_DOMAIN
    TMMarketDomain.FI -> DISCOVER_FI_DOMAIN
    TMMarketDomain.SE -> DISCOVER_SE_DOMAIN
    TMMarketDomain.CH -> DISCOVER_CH_DOMAIN
    TMMarketDomain.AE -> DISCOVER_AE_DOMAIN
}

/**
 * The part of the URL after the given path segment, e.g. "https://host/artist/abc-123?x=1" with
 * "artist/" gives "abc-123?x=1". Null when the segment is not in the URL.
 */
fun String.getPathValue(path: String): String? {
    val index = indexOf(path)
    if (index < 0) return null
    return substring(index + path.length)
}

/**
 * The id at the end of an entity path: the text after the last "-" of the last path segment, with
 * any query dropped, e.g. "abc-123?x=1" gives "123". Null when nothing is left.
 */
fun String.extractIDFromParameterURL(): String? {
    val lastSegment = substringBefore("?").trimEnd('/').substringAfterLast("/")
    return lastSegment.substringAfterLast("-").takeIf { it.isNotEmpty() }
}

/**
 * A major (top level) category URL has a single path segment after "discover/", e.g.
 * "discover/concerts"; "discover/concerts/rock" is a minor one.
 */
fun isMajorUrl(url: String): Boolean {
    val path = url.substringBefore("?").substringAfter("discover/", url).trim('/')
    return path.isNotEmpty() && !path.contains("/")
}
