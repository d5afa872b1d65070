package com.dranotix.purchase.entity

/**
 * The order that a completed checkout reports: its order reference, and the page's JSON for it
 * when the page sent one.
 */
data class TMPurchaseOrder(
    val orderReference: String,
    val jsonResponse: String? = null
)
