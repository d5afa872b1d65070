/*
 * Holds the id and totals of a transaction event sent by a web page.
 */
package com.dranotix.foundation.entity.transaction

data class Transaction(
    val transactionId: String,
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String
)
