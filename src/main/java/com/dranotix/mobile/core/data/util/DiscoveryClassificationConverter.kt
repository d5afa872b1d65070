/*
 * Room type converters that store DiscoveryClassification values and lists as JSON text through
 * one shared Gson instance, each to-method reversing its from-method. Readers return null for a
 * null column, while writers turn null into the JSON text null.
 */
package com.dranotix.mobile.core.data.util

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.discoveryapi.models.DiscoveryClassification

class DiscoveryClassificationConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromClassificationList(list: List<DiscoveryClassification>?): String =
        gson.toJson(list)

    @TypeConverter
    fun toClassificationList(json: String?): List<DiscoveryClassification>? {
        if (json == null) return null
        // The anonymous TypeToken keeps the generic element type, so Gson builds
        // DiscoveryClassification objects rather than plain maps.
        val type = object : TypeToken<List<DiscoveryClassification>>() {}.type
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun fromClassification(value: DiscoveryClassification?): String = gson.toJson(value)

    @TypeConverter
    fun toClassification(json: String?): DiscoveryClassification? {
        if (json == null) return null
        return gson.fromJson(json, DiscoveryClassification::class.java)
    }
}
