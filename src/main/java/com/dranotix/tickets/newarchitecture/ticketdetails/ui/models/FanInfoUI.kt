/*
 * Pairs a reference number with a ticket holder name, either of which may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class FanInfoUI(
    val referenceNumber: String?,
    val ticketHolder:String?,
)
