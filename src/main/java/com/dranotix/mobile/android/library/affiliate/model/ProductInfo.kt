/*
 * Pairs a product's name, ID and variant strings with its TicketLocation.
 */
package com.dranotix.mobile.android.library.affiliate.model

data class ProductInfo(
    val productName: String,
    val productID: String,
    val productVariant: String,

    val ticketLocation: TicketLocation
)
