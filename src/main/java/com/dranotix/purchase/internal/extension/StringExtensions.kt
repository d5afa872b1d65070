package com.dranotix.purchase.internal.extension

import java.net.URLDecoder

/**
 * Splits a URL query ("a=1&b=2") into its names and values, decoded. A name without "=" gets an
 * empty value; for a repeated name the last value wins; an empty query gives an empty map.
 */
internal fun String.toQueryMap(): Map<String, String> {
    if (isEmpty()) return emptyMap()
    return split("&")
        .filter { it.isNotEmpty() }
        .associate { pair ->
            val index = pair.indexOf('=')
            if (index == -1) {
                URLDecoder.decode(pair, "UTF-8") to ""
            } else {
                URLDecoder.decode(pair.substring(0, index), "UTF-8") to
                    URLDecoder.decode(pair.substring(index + 1), "UTF-8")
            }
        }
}
