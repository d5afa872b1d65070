/*
 * Fixed dp sizes for the voucher card's background height and barcode top padding.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.ui.unit.dp

internal object VoucherCardDefaults {
    val VOUCHER_BACKGROUND_HEIGHT = 489.dp
    val BARCODE_TOP_PADDING = 366.dp
}
