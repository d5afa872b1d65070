/*
 * A purchase record: an ID, attributes, a total and its line items.
 */
package com.dranotix.mobile.android.library.affiliate.model

data class Transaction(
    val transactionID: String,
    val attributes: TransactionAttributes,
    val total: TransactionTotal,
    val item: List<TransactionItem>
)
