/*
 * Turns a JSON object string into a map. Page views accepted by isCCPPageView are flattened into
 * path keys such as "a.b".
 */
package com.dranotix.android.shared.util

import com.github.wnameless.json.flattener.JsonFlattener
import com.dranotix.foundation.util.isCCPPageView
import org.json.JSONObject

fun jsonStringToMap(jsonString: String): Map<String, Any> {
    val tempDataJson = JSONObject(jsonString)
    val map: MutableMap<String, Any> = mutableMapOf()

    if (tempDataJson.isCCPPageView()) {
        map.putAll(JsonFlattener.flattenAsMap(tempDataJson.toString()))
    } else {
        val keyIterator = tempDataJson.keys()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            // optString gives the string form of each value, so {"n":1} becomes "n" to "1".
            map[key] = tempDataJson.optString(key)
        }
    }
    return map
}
