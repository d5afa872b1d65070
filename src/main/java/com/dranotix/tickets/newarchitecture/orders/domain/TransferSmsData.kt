/*
 * Pairs the destination phone number with the finished SMS text for a transfer.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

data class TransferSmsData(
    val phoneNumber: String,
    val message: String
)
