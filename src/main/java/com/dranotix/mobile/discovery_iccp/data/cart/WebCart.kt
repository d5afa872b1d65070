package com.dranotix.mobile.discovery_iccp.data.cart

import com.dranotix.mobile.discovery.data.transaction.Product
import com.google.gson.annotations.SerializedName

/**
 * The cart that a page reports when tickets are added: its totals and the products in it.
 */
data class WebCart(
    @SerializedName("cart") val cart: Cart?,
    @SerializedName("products") val products: List<Product>?
)
