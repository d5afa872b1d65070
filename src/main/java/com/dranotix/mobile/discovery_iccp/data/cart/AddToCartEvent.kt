/*
 * Wraps a nullable web cart read from the cart JSON key.
 */
package com.dranotix.mobile.discovery_iccp.data.cart

import com.google.gson.annotations.SerializedName

data class AddToCartEvent(@SerializedName("cart") val cart: WebCart?)
