/*
 * Converts a nullable string list to JSON and back. Null passes through as null in both
 * directions. Decoding goes through SafeListSerializer, so array elements that fail to decode as
 * strings are dropped instead of failing the whole list.
 */
package com.dranotix.mobile.android.library.ui.favorites.db

import com.dranotix.mobile.android.library.ui.favorites.db.serializer.SafeListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class StringListConverter {
    private val stringListSerializer = SafeListSerializer(String.serializer())

    fun stringListToJson(stringList: List<String>?): String? {
        return stringList?.let { Json.encodeToString(stringListSerializer, it) }
    }

    fun jsonToStringList(stringListJson: String?): List<String>? {
        return stringListJson?.let { Json.decodeFromString(stringListSerializer, it) }
    }
}
