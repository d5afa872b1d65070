/*
 * One line item: an integer quantity, price, category and product details.
 */
package com.dranotix.mobile.android.library.affiliate.model

data class TransactionItem(
    val quantity: Int,
    val price: TransactionItemPrice,
    val category: Category,
    val productInfo: ProductInfo
)
