/*
 * Parses page-view JSON into a map and wraps page-view maps as UALPageView entities. CCP page
 * views are flattened into path keys, while other objects keep only their top-level keys with
 * string values.
 */
package com.dranotix.foundation.mapper

import com.github.wnameless.json.flattener.JsonFlattener
import com.dranotix.foundation.entity.UALPageView
import com.dranotix.foundation.util.isCCPPageView
import org.json.JSONException
import org.json.JSONObject

class UALPageViewMapper {
    fun fromMap(pageView: Map<String, String>): UALPageView {
        // A page view without a page-name entry gets an empty name, and the whole map is kept
        // alongside it.
        return UALPageView(pageView["digitalData.page.pageInfo.pageName"] ?: "",
            pageView)
    }

    @Throws(JSONException::class)
    fun jsonStringToMap(jsonString: String): Map<String, Any> {
        val jsonObject = JSONObject(jsonString)
        val result = mutableMapOf<String, Any>()

        if (jsonObject.isCCPPageView()) {
            // JsonFlattener turns nested objects and arrays into single keys such as "a.b" or
            // "a[0]".
            val flattened = JsonFlattener.flattenAsMap(jsonObject.toString())
            result.putAll(flattened)
        } else {
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // optString turns nested objects or arrays into their JSON text, so nothing is
                // flattened on this path.
                result[key] = jsonObject.optString(key)
            }
        }

        return result
    }
}
