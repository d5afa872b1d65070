/*
 * Turns a DiscoveryAttractionEntity into JSON text and back with the default kotlinx Json
 * settings, and decoding throws SerializationException on malformed input or on keys the entity
 * lacks.
 */
package com.dranotix.mobile.android.library.ui.favorites.db

import androidx.room.TypeConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DiscoveryAttractionEntityConverter {

    @TypeConverter
    fun attractionToJson(discoveryAttraction: DiscoveryAttractionEntity): String {
        return Json.encodeToString(discoveryAttraction)
    }

    @TypeConverter
    fun jsonToAttraction(json: String): DiscoveryAttractionEntity {
        return Json.decodeFromString(json)
    }
}
