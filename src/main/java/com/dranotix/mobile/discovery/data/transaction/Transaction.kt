package com.dranotix.mobile.discovery.data.transaction

/**
 * The totals of a completed transaction, as the discovery side reports them.
 */
data class Transaction(
    val transactionId: String,
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String
)
