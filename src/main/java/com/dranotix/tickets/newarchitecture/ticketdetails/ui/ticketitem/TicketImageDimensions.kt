/*
 * Design size of the horizontal ticket image, with a ratio of 489 / 366.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

internal object TicketImageDimensions {
    const val HORIZONTAL_WIDTH = 366f
    const val HORIZONTAL_HEIGHT = 489f
    const val HORIZONTAL_ASPECT_RATIO = 1.3360655f
}
