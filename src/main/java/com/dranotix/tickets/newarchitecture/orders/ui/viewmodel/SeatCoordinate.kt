package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

/** Section, row and seat of a single seat. */
data class SeatCoordinate(
    val section: String,
    val row: String,
    val seat: String,
)
