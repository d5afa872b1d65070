/*
 * Holds a minimum height constant, in dp, for voucher item details.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.ui.unit.dp

internal object VoucherItemDetailsDefaults {
    val MIN_HEIGHT = 60.dp
}
