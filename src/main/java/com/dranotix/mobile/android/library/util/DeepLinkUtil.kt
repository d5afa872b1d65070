/*
 * Normalizes and reads deep-link query parameters: keys can be rewritten in lowercase with spaces
 * removed, and parameters can be copied into an ordered map.
 */
package com.dranotix.mobile.android.library.util

import android.net.Uri
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.LinkedHashMap
import java.util.Locale

object DeepLinkUtil {

    /**
     * Rebuilds the URI, passing each key through normalizeQueryKey and re-appending its first
     * decoded value, so "?Event Id=5" becomes "?eventid=5"; a repeated key keeps only its first
     * value.
     */
    fun normalizeDeepLinkQueryParameters(uri: Uri): Uri {
        val queryParameterName = uri.queryParameterNames
        if (queryParameterName.isEmpty()) {
            return uri
        }

        val builder = uri.buildUpon().clearQuery()
        for (key in queryParameterName) {
            val encodedValue = uri.getQueryParameter(key)
            builder.appendQueryParameter(normalizeQueryKey(key), encodedValue)
        }

        return builder.build()
    }

    @JvmStatic
    fun normalizeQueryKey(queryKey: String): String {
        try {
            val decodeQueryKey = URLDecoder.decode(queryKey, CHARSET_UTF_8)
            // Remove spaces
            return Regex(" ").replace(decodeQueryKey, "").lowercase(Locale.ROOT)
        } catch (e: UnsupportedEncodingException) {
            // Fall back to the undecoded key
        } catch (e: IllegalArgumentException) {
            // Fall back to the undecoded key
        }

        // Reached only when decoding throws, for example on a malformed escape like "%zz", so the
        // key comes back unchanged and not lowercased.
        return queryKey
    }

    fun extractParams(uri: Uri): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        // A missing value becomes an empty string, and LinkedHashMap keeps URI order. On an opaque
        // URI, where queryParameterNames throws, the catch returns an empty map.
        try {
            for (key in uri.queryParameterNames) {
                val value = uri.getQueryParameter(key) ?: ""
                map[key] = value
            }
        } catch (e: Exception) {
            Timber.w(e)
            return emptyMap()
        }
        return map
    }

    private const val CHARSET_UTF_8 = "UTF-8"
}
