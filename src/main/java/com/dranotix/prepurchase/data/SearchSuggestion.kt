package com.dranotix.prepurchase.data

/** A search suggestion the user picked on the discovery page. */
data class SearchSuggestion(
    val query: String? = null,
    val suggestion: String? = null,
    val url: String? = null
)
