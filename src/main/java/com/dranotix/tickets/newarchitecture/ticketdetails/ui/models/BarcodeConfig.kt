/*
 * Groups the inputs for a ticket's barcode area; the barcode and identity-entry URL may be null,
 * other fields are required.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class BarcodeConfig(
    val barcode: String?,
    val barcodeOrMessaging: BarcodeOrMessaging,
    val visibilityType: TicketUIItem.BarcodeVisibilityType,
    val isIdentityEntry: Boolean,
    val identityEntryInfoUrl: String?,
    val isFaceValue: Boolean,
    val headerUI: HeaderUI
)
