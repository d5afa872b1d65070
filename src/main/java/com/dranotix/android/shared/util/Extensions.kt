/*
 * Small String, collection, Intent and view helpers. Most are pure functions of their receiver;
 * getPathAfterDomain also reads the current market domain, and delayedSmoothScrollToTop posts work
 * to the view's queue. Several string checks classify deep-link paths by substring, and the
 * trimming helpers cap keys and values at 40 characters and maps at 100 entries.
 */
package com.dranotix.android.shared.util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.ScrollView
import com.dranotix.android.shared.Constants
import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import java.io.Serializable
import java.util.Locale

const val CA = "ca"
const val US = "us"

fun Int.toPx(context: Context): Int {
    // Truncates, so 3 at density 2.625 gives 7, not 8.
    return (this * context.resources.displayMetrics.density).toInt()
}

inline fun <reified T : Any> Any?.safeCastList(): List<T> =
    if (this is List<*>) mapNotNull { it as? T } else emptyList()

inline fun <reified T : Serializable> Intent.serializable(key: String): T? {
    // API 33 and up uses the typed overload; older versions use the deprecated call with a safe
    // cast, so a value of another type gives null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as? T
    }
}

fun String.getTrimmedKey(): String {
    // Replacements run in this order as single passes, so "a.b[0]" becomes "a_b_0", while three
    // underscores in a row shrink only to two.
    return this
        .replace(".", "_")
        .replace("$", "")
        .replace("[", "_")
        .replace("]", "")
        .replace(" ", "_")
        .replace("-", "_")
        .replace(":", "")
        .replace("__", "_")
        .takeLast(40)
        .let { key ->
            if (key.startsWith("_")) {
                key.replaceFirst("_", "")
            } else {
                key
            }
        }
}

fun String.getTrimmedValue(): String {
    return take(40)
}

fun Map<String, String>.trimMapIfNeeded(): Map<String, String> {
    // Keeps the first 100 entries in the map's iteration order; at 100 or fewer the same map is
    // returned.
    return if (size > 100) {
        entries
            .take(100)
            .associate { it.key to it.value }
    } else {
        this
    }
}

fun String.isTicketMaster() = contains(Constants.HOST_TICKETMASTER)

fun String.getPathValue(): String? {
    val patterns = listOf("/artist/", "/venue/", "/event/")

    // Patterns are tried in list order rather than by position in the string; "/event/AB12?x=1"
    // gives "AB12", and any slashes after the segment are kept.
    for (pattern in patterns) {
        val startIndex = this.indexOf(pattern)
        if (startIndex != -1) {
            val start = startIndex + pattern.length
            val end = this.indexOf("?", start).takeIf { it != -1 } ?: this.length
            return this.substring(start, end)
        }
    }
    return null
}

fun String?.getPathAfterDomain(): String? {
    // As an expression without else, this when must list every TMMarketDomain, so a new value
    // needs a line here; US maps to the NA domain.
    val domain = when (getCurrentMarketDomain()) {
        TMMarketDomain.US -> MarketDomain.NA.domain
        TMMarketDomain.CA -> MarketDomain.CA.domain
        TMMarketDomain.MX -> MarketDomain.MX.domain
        TMMarketDomain.UK -> MarketDomain.UK.domain
        TMMarketDomain.IE -> MarketDomain.IE.domain
        TMMarketDomain.AU -> MarketDomain.AU.domain
        TMMarketDomain.NZ -> MarketDomain.NZ.domain
        TMMarketDomain.BE -> MarketDomain.BE.domain
        TMMarketDomain.CZ -> MarketDomain.CZ.domain
        TMMarketDomain.DK -> MarketDomain.DK.domain
        TMMarketDomain.DE -> MarketDomain.DE.domain
        TMMarketDomain.ES -> MarketDomain.ES.domain
        TMMarketDomain.NL -> MarketDomain.NL.domain
        TMMarketDomain.NO -> MarketDomain.NO.domain
        TMMarketDomain.AT -> MarketDomain.AT.domain
        TMMarketDomain.PL -> MarketDomain.PL.domain
        TMMarketDomain.ZA -> MarketDomain.ZA.domain
        TMMarketDomain.FI -> MarketDomain.FI.domain
        TMMarketDomain.SE -> MarketDomain.SE.domain
        TMMarketDomain.CH -> MarketDomain.CH.domain
        TMMarketDomain.AE -> MarketDomain.AE.domain
    }
    return this?.removePrefix("https://" + domain + "/")
}

/**
 * The check is case-sensitive: it matches "orders" but not "ORDERS".
 */
fun String.isMyEvents() = contains("ORDERS".lowercase(Locale.getDefault()))

fun String.isAppsFlyerHomePath() = this == Constants.APPS_FLYER_HOME_PATH

fun String.isSearch() = contains("search")

/**
 * Lowercases with the root locale so "City" matches; null gives false.
 */
fun String?.isCDP() = this?.lowercase(Locale.ROOT)?.contains("city") == true

fun String.buildCDPDeeplinkPath(): String {
    val path = "discover/"
    // Every "/city/" is removed, so "/city/toronto" becomes "discover/toronto".
    return path.plus(this.replace("/city/", ""))
}

fun String?.isDiscover(): Boolean {
    return this?.contains("discover") == true
}

fun String.buildDiscoverPath(): String {
    // Drops the first character, so "/discover" becomes "discover"; an empty string throws.
    return this.substring(1)
}

fun String.isOrders() = contains("/user/orders")

fun ScrollView.delayedSmoothScrollToTop(delayMillis: Long = 300L) {
    // Runs on the view's message queue after the delay.
    postDelayed({
        smoothScrollTo(0, 0)
    }, delayMillis)
}

fun Map<String, Any?>.firstNonEmptyValue(
    vararg keysOrRegex: Any,
    defaultValue: Any = ""
): Any {
    for (query in keysOrRegex) {
        // A Regex must match a whole key, and matching keys are sorted so the pick does not depend
        // on map order. Any other query type ends the search and returns defaultValue, skipping
        // later queries.
        val matchingKeys = when (query) {
            is String -> listOf(query)
            is Regex -> keys.filter { it.matches(query) }.sorted()
            else -> return defaultValue
        }

        for (key in matchingKeys) {
            // Null and blank strings are skipped, and any other value, such as 0 or false, is
            // returned. With {"b1":"", "b2":"x"} and Regex("b\\d"), b1 is blank, so "x" is
            // returned.
            when (val value = this[key]) {
                is String -> if (value.isNotBlank()) return value
                null -> {}
                else -> return value
            }
        }
    }
    return defaultValue
}

fun MutableMap<String, Any?>.updateWithNonEmpty(other: Map<String, Any?>) {
    for ((key, value) in other) {
        // Only non-null, non-blank values overwrite, so keys absent from other, or empty there,
        // keep their current entries.
        val isValidValue = when (value) {
            null -> false
            is String -> value.isNotBlank()
            else -> true
        }
        if (isValidValue) {
            this[key] = value
        }
    }
}
