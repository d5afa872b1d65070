package com.dranotix.purchase.internal.ui.checkout.mapper

import com.github.wnameless.json.flattener.JsonFlattener
import com.dranotix.foundation.UalUtils

/**
 * Flattens the order JSON of the checkout page into dotted keys with string values, e.g.
 * {"order":{"id":7}} gives "order.id" to "7". Null values are dropped; malformed JSON gives an
 * empty map.
 */
class OrderDataMapper {
    fun fromJson(json: String): Map<String, String> {
        return try {
            UalUtils.cleanMap(JsonFlattener.flattenAsMap(json))
        } catch (e: Exception) {
            emptyMap()
        }
    }
}
