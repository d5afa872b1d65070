package com.dranotix.mobile.android.library.tracking.googleanalytics.util

import android.os.Bundle
import com.dranotix.mobile.android.library.tracking.googleanalytics.FirebaseParams
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Firebase can't have
 *  * keys longer than 40 or 24 characters (based on items or properties),
 *  * special characters aside from underscore.
 *
 * This class simply standardizes key names, event names, and keeps the string length and special characters in check.
 */
object FirebaseUtils {
    const val FIR_MAX_EVENT_PARAMETERS_PROPERTIES = 100
    private const val FIR_MAX_CHARACTERS_EVENT_ATTR_VALUE = 100
    private const val FIR_MAX_CHARACTERS_IDENTITY_ATTR_VALUE = 36
    private const val FIR_MAX_CHARACTERS_EVENT_NAME = 40
    private const val FIR_MAX_CHARACTERS_IDENTITY_NAME = 24
    private const val FIREBASE_ALLOWED_CHARACTERS = "_abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"
    private const val A_TO_Z_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
    private const val RESERVED_PREFIX_ONE = "firebase_"
    private const val RESERVED_PREFIX_TWO = "google_"
    private const val RESERVED_PREFIX_THREE = "ga_"
    const val INVALID_FIREBASE_KEY = "invalid_ga4_key"

    /**
     * Standardize the event name or key name.
     * @param forEvent If the string is an event name; only then are disallowed characters replaced
     * @param usePrefix If true, an over-long string keeps its start; otherwise it keeps its end.
     * @return Standardized string
     */
    @JvmStatic
    fun String.standardizeNameOrKey(forEvent: Boolean = true, usePrefix: Boolean = true): String {
        // Event names and keys may hold only ASCII letters, digits and underscore, and must start
        // with a letter.
        val allowed = FIREBASE_ALLOWED_CHARACTERS.toSet()
        val prefixChars = A_TO_Z_CHARACTERS.toSet()

        // Replace any disallowed char with underscore
        var result = this
        if (forEvent) {
            // Only event names are cleaned here. Runs of underscores collapse to one, so "add
            // to-cart!" becomes "add_to_cart_".
            result = this
                .map { ch -> if (ch in allowed) ch else '_' }
                .joinToString("")
                .replace(Regex("_+"), "_")
        }

        // Trim reserved prefixes
        result = when {
            // Only the first matching reserved prefix is dropped, so "google_ga_x" becomes "ga_x".
            // Each drop count equals its prefix length.
            result.startsWith(RESERVED_PREFIX_ONE) -> result.drop(9)
            result.startsWith(RESERVED_PREFIX_TWO) -> result.drop(7)
            result.startsWith(RESERVED_PREFIX_THREE) -> result.drop(3)
            else -> result
        }

        // Enforce max length (prefer trimming from the right unless usePrefix = false)
        val maxLen = if (forEvent) FIR_MAX_CHARACTERS_EVENT_NAME else FIR_MAX_CHARACTERS_IDENTITY_NAME
        if (result.length > maxLen) {
            // Truncation runs before leading non-letters are dropped, so the final result can be
            // shorter than maxLen.
            result = if (usePrefix) result.take(maxLen) else result.takeLast(maxLen)
        }

        // Ensure it starts with a letter (drop leading non-letters)
        while (result.isNotEmpty() && result.first() !in prefixChars) {
            result = result.drop(1)
        }

        // Input with no letters maps to this constant, so several such keys collide and overwrite
        // each other in a Bundle.
        return if (result.isEmpty()) INVALID_FIREBASE_KEY else result
    }

    /**
     * Any string will be constrained to the 100 (event) or 36 character limit.
     * Only Strings will be truncated, all others will be returned as is.
     * @param forEvent If this is the string value for an event.
     * @return truncated string if it is too long, or the receiver if it isn't a string.
     */
    fun Any?.standardizeValue(forEvent: Boolean = true): Any? {
        return if (this !is String) {
            this
        } else {
            val maxChars = if (forEvent) FIR_MAX_CHARACTERS_EVENT_ATTR_VALUE else FIR_MAX_CHARACTERS_IDENTITY_ATTR_VALUE
            // take counts UTF-16 chars, so a surrogate pair at the boundary can be split.
            if (this.length > maxChars) this.take(maxChars) else this
        }
    }

    /**
     * Create children of Items aka Products.
     * @param event Bundle
     * @param itemsList List of maps
     */
    @JvmStatic
    fun addItemsFromMapList(event: Bundle?, itemsList: List<Map<String, Any?>>) {
        val innerBundles: List<Bundle> = itemsList.map { m -> createBundleFromMap(m) }
        // With a null event the item Bundles are still built, then discarded.
        event?.putParcelableArray("items", innerBundles.toTypedArray())
    }

    private fun createBundleFromMap(map: Map<String, Any?>): Bundle {
        val tempBundle = Bundle()
        map.forEach { (key, value) ->
            if (key != null && value != null) {
                // Entries with null values are skipped, so no key is written for them.
                addParam(tempBundle, key, value)
            }
        }
        return tempBundle
    }

    private fun addParam(bundle: Bundle, name: String, value: Any?) {
        if (value == null) return
        // forEvent defaults to true, so keys get character cleanup and a 40-char limit, keeping
        // their last 40 chars.
        val key = name.standardizeNameOrKey(usePrefix = false)
        when (value) {
            is String -> (value.standardizeValue() as? String)?.let { bundle.putString(key, it) }
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            else -> bundle.putString(key, value.standardizeValue().toString())
        }
    }

    /**
     * Process entries with non-null keys in a Map and add them to the bundle.
     * @param rawParams Map of entries to set in the Bundle.
     */
    fun Bundle.processRawParams(rawParams: Map<String, Any?>) {
        rawParams.forEach { (key, value) ->
            if (key != null) {
                val standardizedKey = key.standardizeNameOrKey(usePrefix = false)
                when {
                    // Only a List under a key that standardizes to "items" becomes a Parcelable
                    // array. Its elements are assumed to be maps.
                    value is List<*> && standardizedKey == "items" -> {
                        @Suppress("UNCHECKED_CAST")
                        addItemsFromMapList(this, value as List<Map<String, Any?>>)
                    }
                    else -> addParam(this, key, value)
                }
            }
        }
    }

    fun limitBundle(bundle: Bundle, maxCount: Int) {
        if (bundle.size() > maxCount) {
            // For example, 105 entries with maxCount 100 means 5 removals.
            val numKeysToRemove = bundle.size() - maxCount

            // Remove First: Keys not meeting GA4, last in case-insensitive order first
            val unsupportedKeys = bundle.keySet()
                .filter { key -> !FirebaseParams.isSupportedKey(key) }
                .sortedWith(String.CASE_INSENSITIVE_ORDER)
            // Unsupported keys go first, taken from the end of case-insensitive order.
            val count = minOf(numKeysToRemove, unsupportedKeys.size)
            for (i in 0 until count) {
                val key = unsupportedKeys[unsupportedKeys.size - 1 - i]
                Timber.d("Removing unsupported GA4 key to meet maxCount=$maxCount. Key=$key")
                bundle.remove(key)
            }

            // Remove remaining, in the same order, until bundle size <= maxCount
            val remaining = bundle.size() - maxCount
            if (remaining > 0) {
                val allKeys = bundle.keySet().sortedWith(String.CASE_INSENSITIVE_ORDER)
                for (i in 0 until remaining) {
                    val key = allKeys[allKeys.size - 1 - i]
                    Timber.d("Removing GA4 key to meet maxCount=$maxCount. Key=$key")
                    bundle.remove(key)
                }
            }
        }
    }

    /**
     * Copies the Bundle's entries into a Map.
     */
    @JvmStatic
    fun Bundle.toMap(): Map<String, Any?> {
        return keySet().associateWith { get(it) }
    }
}
