/*
 * Holds cart amounts as ints; only the two method strings may be null.
 */
package com.dranotix.mobile.discovery_iccp.data.cart

data class Cart(val totalAmount: Int, val tax: Int, val shipping: Int, val paymentMethod: String?, val currency: String, val shippingMethod: String?)
