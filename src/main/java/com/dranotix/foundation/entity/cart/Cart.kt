/*
 * Holds the totals of a cart event; the bridge fills in absent amounts with 0.0.
 */
package com.dranotix.foundation.entity.cart

data class Cart(
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String
)
