/*
 * Groups a voucher's display text, barcode, type and header for the UI.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class VoucherUI(
    val displayInfo: VoucherDisplayInfo,
    val barcode: String?,
    val type: String?,
    val headerUI: HeaderUI
)
