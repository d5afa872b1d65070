/*
 * Room type converter that stores a list of ForYouAttraction as one JSON string through Gson and
 * reads it back.
 */
package com.dranotix.mobile.foryou.util

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import java.lang.reflect.Type

class ForYouAttractionConverter {

    private val gson = Gson()
    /**
     * The TypeToken keeps the generic element type, so Gson rebuilds ForYouAttraction objects
     * instead of generic maps.
     */
    private val listTypeConverter: Type = object : TypeToken<List<ForYouAttraction>>() {}.type

    @TypeConverter
    fun fromListToString(list: List<ForYouAttraction>): String {
        return gson.toJson(list, listTypeConverter)
    }

    @TypeConverter
    fun fromStringToList(value: String): List<ForYouAttraction> {
        return gson.fromJson(value, listTypeConverter)
    }
}
