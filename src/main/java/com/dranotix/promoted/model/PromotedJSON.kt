package com.dranotix.promoted.model

/**
 * Payload of a click on a promoted ad in the discovery web page.
 */
data class PromotedJSON(
    val url: String? = null
)
