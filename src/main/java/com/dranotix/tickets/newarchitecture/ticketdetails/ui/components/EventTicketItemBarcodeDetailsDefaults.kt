/*
 * Holds one minimum column height for barcode details.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.ui.unit.dp

internal object EventTicketItemBarcodeDetailsDefaults {
    val COLUMN_MIN_HEIGHT = 60.dp
}
