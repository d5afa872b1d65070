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
import com.dranotix.discoveryapi.ARTIST_PATH
import com.dranotix.discoveryapi.EVENT_PATH
import com.dranotix.discoveryapi.SEARCH_PATH
import com.dranotix.discoveryapi.VENUE_PATH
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

/**
 * A minor (sub) category URL has two path segments after "discover/", e.g. "discover/concerts/rock".
 */
fun isMinorUrl(url: String): Boolean {
    val path = url.substringBefore("?").substringAfter("discover/", url).trim('/')
    return path.isNotEmpty() && path.split("/").size == 2
}

/**
 * Entity pages of the web site are told apart by the path segment before their id:
 * ".../venue/123", ".../artist/735647", ".../event/0B005E8B".
 */
fun isVenue(url: String): Boolean = url.contains("/$VENUE_PATH")

fun isAttraction(url: String): Boolean = url.contains("/$ARTIST_PATH")

fun isEvent(url: String): Boolean = url.contains("/$EVENT_PATH")

fun isSearch(url: String): Boolean = url.contains("/$SEARCH_PATH") || url.contains("/search?")

/**
 * Review pages of a purchase; the page shown after a completed one also names "success".
 */
fun isReview(url: String): Boolean = url.contains("/review")

@JvmName("isReviewUrl")
fun String.isReview(): Boolean = isReview(this)

fun isReviewSuccessful(url: String): Boolean = isReview(url) && url.contains("success", ignoreCase = true)

/**
 * The last path segment of an entity link, without any query: the id in ".../venue/123?x=1".
 * Null when nothing is left.
 */
fun getIDFromURL(url: String?): String? =
    url?.substringBefore("?")?.trimEnd('/')?.substringAfterLast("/")?.takeIf { it.isNotEmpty() }

/**
 * The path segment before the last one, e.g. the venue code "ber" of ".../venue/arena/ber/123".
 * Null when the link has fewer than two segments.
 */
fun extractSecondToLastPath(url: String?): String? {
    val segments = url?.substringBefore("?")?.trimEnd('/')?.split("/") ?: return null
    return if (segments.size >= 2) segments[segments.size - 2].takeIf { it.isNotEmpty() } else null
}

/**
 * The market whose site serves the link, by the host's domain: "https://www.ticketmaster.co.uk/x"
 * gives UK. Null when the host is no market's site.
 */
fun eventUrlToTMMarketDomain(url: String): TMMarketDomain? {
    val host = url.substringAfter("://", url).substringBefore("/").substringBefore("?")
        .substringBefore(":").lowercase()
    return TMMarketDomain.values().firstOrNull {
        val domain = it.toDomainQueryString()
        host == domain || host.endsWith(".$domain")
    }
}

@JvmName("eventUrlToMarketDomain")
fun String.eventUrlToTMMarketDomain(): TMMarketDomain? = eventUrlToTMMarketDomain(this)
