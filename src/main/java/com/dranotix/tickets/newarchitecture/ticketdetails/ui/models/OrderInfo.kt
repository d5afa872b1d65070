/*
 * Groups an order's id, total price, price breakdown list and purchase date; only the id and date
 * may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class OrderInfo(
    val orderId:String?,
    val totalTicketPrice:Double,
    val ticketPriceBreakdown:List<TicketPriceBreakdownUI>,
    val purchaseDate:String?,
)
