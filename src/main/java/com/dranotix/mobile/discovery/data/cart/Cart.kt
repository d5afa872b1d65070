package com.dranotix.mobile.discovery.data.cart

/**
 * The cart of an add-to-cart event, as the discovery side reports it.
 */
data class Cart(
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String
)
