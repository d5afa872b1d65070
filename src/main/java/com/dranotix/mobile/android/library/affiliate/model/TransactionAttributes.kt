/*
 * Order date and time kept as separate strings; isResale is an Int.
 */
package com.dranotix.mobile.android.library.affiliate.model

data class TransactionAttributes(
    val isResale: Int,
    val orderDateTime: String,
    val orderTime: String,
    val orderDate: String
)
