package com.dranotix.purchase.entity

/**
 * A user action reported by the purchase web pages. [customAttributes] holds the whole flattened
 * payload, also readable as [payload].
 */
data class UALUserAction(
    val actionName: String,
    val category: String,
    val label: String,
    val value: String,
    val customAttributes: Map<String, String>
) {
    val payload: Map<String, String>
        get() = customAttributes
}
