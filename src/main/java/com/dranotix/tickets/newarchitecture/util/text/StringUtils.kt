package com.dranotix.tickets.newarchitecture.util.text

import java.util.Locale

fun <R : CharSequence> R?.ifNullOrEmpty(defaultValue: () -> R): R {
    return if (this.isNullOrEmpty()) {
        defaultValue()
    } else {
        this
    }
}

/**
 * Returns true if [this] is neither null nor empty and differs from [obj].
 */
fun String?.compareNotNullAndEquals(obj: String?): Boolean {
    // Case-sensitive, so "a" against "A" gives true. A null or empty receiver always gives false.
    return !this.isNullOrEmpty() && !equals(obj, ignoreCase = false)
}

fun String?.cleanText(): String? {
    // Removes every "null" in any case, so "Nullable" becomes "able". Blank results become null.
    return this?.replace("null", "", true)
        ?.trim()
        ?.takeIf { it.isNotBlank() }
}

fun String.toTitleCase(locale: Locale = Locale.getDefault()): String {
    return split(" ").joinToString(" ") { word ->
        word.lowercase(locale).replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
    }
}

/**
 * Strips a URL down to a normalized display string for use in the UI.
 * Removes the protocol (http://, https://) and the www. subdomain,
 * then trims any trailing slashes.
 */
fun String.toVendorDisplayUrl(): String = this
    .removePrefix("https://")
    .removePrefix("http://")
    .removePrefix("www.")
    .trimEnd('/')
