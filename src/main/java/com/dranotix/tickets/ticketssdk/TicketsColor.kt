/*
 * Holds one color as a single ARGB value packed into a Long.
 */
package com.dranotix.tickets.ticketssdk

data class TicketsColor(val argb: Long) {
    companion object
}
