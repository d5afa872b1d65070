/*
 * Data holder of four strings plus a string-to-string payload map.
 */
package com.dranotix.foundation.entity

data class UALUserAction(
    val name: String,
    val category: String,
    val label: String,
    val value: String,
    val payload : Map<String, String>
) {
}
