/*
 * Holds one seat's location and whether transfer or resale applies.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

data class SeatUIItem(
    val section: String,
    val row: String,
    val seat: String,
    val transferAvailable: Boolean,
    val resaleAvailable: Boolean
)
