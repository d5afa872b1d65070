package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

/**
 * Counts both Sold and SoldFor; an empty list gives false.
 */
fun List<TicketUIItem>.hasAnySoldTicket() = this.any {
    it.status is TicketStatusUIItemInfo.Sold || it.status is TicketStatusUIItemInfo.SoldFor
}
