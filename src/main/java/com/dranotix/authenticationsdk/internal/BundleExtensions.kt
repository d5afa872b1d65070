package com.dranotix.authenticationsdk.internal

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

/**
 * Puts each entry of [map] into this bundle under its key, with the put call that fits the value's
 * type; other values go in as their string form.
 */
internal fun Bundle.bundleFromMap(map: Map<String, Any>): Bundle {
    map.forEach { (key, value) ->
        when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Bundle -> putBundle(key, value)
            is Parcelable -> putParcelable(key, value)
            else -> putString(key, value.toString())
        }
    }
    return this
}

/**
 * Puts the entries of [map] into this intent's extras the same way; null values are left out.
 */
internal fun Intent.bundleFromMap(map: Map<String, Any?>): Intent {
    val extras = Bundle().bundleFromMap(map.filterValues { it != null }.mapValues { it.value!! })
    putExtras(extras)
    return this
}

/**
 * The bundle's entries as a map; keys whose value is null are left out.
 */
internal fun Bundle.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    for (key in keySet()) {
        @Suppress("DEPRECATION")
        get(key)?.let { map[key] = it }
    }
    return map
}
