/*
 * Holds the recipient, event, transfer link, ticket count and optional note for sharing a ticket
 * transfer.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

data class TransferShareData(
    val phoneNumber: String,
    val recipientName: String,
    val eventName: String,
    val transferUrl: String,
    val ticketCount: Int,
    val note: String?
)
