package com.dranotix.prepurchase.data

/** A search the user ran on the discovery page. */
data class Search(val query: String? = null)
