/*
 * Cart totals mapped from JSON by Gson; cartTotal, shipping and tax are ints, while currency and
 * both method strings are nullable.
 */
package com.dranotix.mobile.discovery_iccp.data.cart

import com.google.gson.annotations.SerializedName

data class Total(@SerializedName("cartTotal") val cartTotal: Int, @SerializedName("currency") val currency: String?, @SerializedName("paymentMethod") val paymentMethod: String?, @SerializedName("shipping") val shipping: Int, @SerializedName("shippingMethod") val shippingMethod: String?, @SerializedName("tax") val tax: Int)
