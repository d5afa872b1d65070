/*
 * Holds one transaction's totals: a ticket count as an Int and every other amount, method and
 * currency field as a String.
 */
package com.dranotix.mobile.android.library.affiliate.model

data class TransactionTotal(
    val ticketQuantity: Int,
    val shippingMethod: String,
    val basePrice: String,
    val feesTotal: String,
    val tax: String,
    val transactionTotal: String,
    val paymentMethod: String,
    val currency: String,
    val upsellTotal: String,
    val shipping: String
)
