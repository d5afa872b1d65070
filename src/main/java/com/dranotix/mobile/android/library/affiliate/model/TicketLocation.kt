/*
 * One row and section with a list of seat numbers, all strings.
 */
package com.dranotix.mobile.android.library.affiliate.model

data class TicketLocation(
    val row: String,
    val seatNumber: List<String>,
    val section: String
)
