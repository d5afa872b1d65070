package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavType

import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo

import kotlinx.serialization.json.Json

/**
 * Custom NavType for EventInfo to work with Navigation Compose
 *
 * This class enables serialization of EventInfo model in navigation arguments
 * by handling JSON serialization/deserialization and Bundle operations.
 *
 * @param nullableAllowed Whether null values are allowed for this nav type
 * @param json JSON serializer for encoding/decoding EventInfo objects
 */
internal class EventInfoNavType(
    nullableAllowed: Boolean,
    private val json: Json,
) : NavType<Parcelable>(nullableAllowed) {

    /**
     * Parses a JSON string back into an EventInfo object
     *
     * @param value JSON string representation of EventInfo
     * @return Deserialized EventInfo object
     */
    override fun parseValue(value: String): Parcelable {
        // Throws SerializationException, an IllegalArgumentException, on malformed JSON or JSON
        // that does not match EventInfo.
        return json.decodeFromString(EventInfo.serializer(), value)
    }

    /**
     * Serializes an EventInfo object to URL-encoded JSON string
     *
     * @param value EventInfo object to serialize
     * @return URL-encoded JSON string
     */
    override fun serializeAsValue(value: Parcelable): String {
        // Any Parcelable other than EventInfo throws ClassCastException here. Encoding keeps JSON
        // symbols from breaking the route, for example {"a":1} becomes %7B%22a%22%3A1%7D.
        return Uri.encode(json.encodeToString(EventInfo.serializer(), value as EventInfo))
    }

    /**
     * Stores EventInfo in a Bundle for navigation state persistence
     *
     * Used by Navigation Compose to save/restore navigation arguments.
     *
     * @param bundle Bundle to store the value in
     * @param key Key under which to store the value
     * @param value EventInfo object to store
     */
    override fun put(bundle: Bundle, key: String, value: Parcelable) {
        // The Bundle keeps the Parcelable itself; JSON is used only for route strings.
        bundle.putParcelable(key, value)
    }

    /**
     * Retrieves EventInfo from a Bundle
     *
     * Uses the type-safe getter on Android 13+.
     *
     * @param bundle Bundle containing the stored value
     * @param key Key used to store the value
     * @return EventInfo object if present, null otherwise
     */
    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): EventInfo? {
        // TIRAMISU is API 33. On both paths a missing key or a value of another type yields null.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, EventInfo::class.java)
        } else {
            bundle.getParcelable(key) as? EventInfo
        }
    }
}
