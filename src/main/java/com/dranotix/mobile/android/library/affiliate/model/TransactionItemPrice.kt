/*
 * Wraps a single base price, kept as a string, not a number.
 */
package com.dranotix.mobile.android.library.affiliate.model

data class TransactionItemPrice(
    val basePrice: String
)
