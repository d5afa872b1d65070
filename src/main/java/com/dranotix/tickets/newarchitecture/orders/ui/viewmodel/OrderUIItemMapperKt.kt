/*
 * Maps a domain Ticket to the seat item used for seat grouping and action filtering, turning null
 * labels into empty strings and statuses into availability flags.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.SeatUIItem

fun Ticket.toSeatUIItem(): SeatUIItem = SeatUIItem(
    section = sectionLabel.orEmpty(),
    row = rowLabel.orEmpty(),
    seat = seatLabel.orEmpty(),
    transferAvailable = transferStatus == Ticket.TransferStatus.AVAILABLE,
    resaleAvailable = postingStatus == Ticket.PostingStatus.AVAILABLE,
)
