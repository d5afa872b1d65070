package com.dranotix.purchase.entity

/**
 * A page view reported by the purchase web pages: the page name and the whole flattened payload.
 */
data class UALPageView(val name: String, val payload: Map<String, String>)
