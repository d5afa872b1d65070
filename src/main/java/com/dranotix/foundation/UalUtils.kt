package com.dranotix.foundation

/**
 * Helpers for the flattened analytics payloads that the web pages send (JsonFlattener maps, whose
 * values may be null, numbers, booleans or strings).
 */
object UalUtils {
    /**
     * Keeps the entries with a value and turns each value into its text, e.g. 2 becomes "2".
     */
    @JvmStatic
    fun cleanMap(map: Map<String, Any?>): Map<String, String> {
        return map.filterValues { it != null }.mapValues { (_, value) -> value.toString() }
    }

    /**
     * The same clean-up for a user action payload (data.event.action, .category, .label, .value
     * and the rest of its keys).
     */
    @JvmStatic
    fun cleanAction(map: Map<String, Any?>): Map<String, String> = cleanMap(map)
}
