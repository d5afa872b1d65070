package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.ui.unit.dp

/**
 * Contains defaults and resources for the Details component composable.
 */
internal object EventTicketItemDefaults {
    /**
     * Shared sizes; the voucher image is taller than the ticket image (489 vs 366 dp).
     */
    val CARD_SHADOW_RADIUS = 12.dp
    val CARD_SHADOW_OFFSET_Y = 3.dp
    val TICKET_IMAGE_HEIGHT = 366.dp
    val VOUCHER_IMAGE_HEIGHT = 489.dp
}
