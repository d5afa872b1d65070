/*
 * Holds one ticket's display fields and optional status row; a list counts as having sold tickets
 * when any status is Sold or SoldFor.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket



internal data class TicketUIItem(
    val id: String,
    val title: String,
    val isScanned: Boolean,
    val isUpgraded : Boolean,
    val info: TicketUIItemInfo,
    val status: TicketStatusUIItemInfo?
)


internal fun List<TicketUIItem>.hasAnySoldTicket() = this.any {
    it.status is TicketStatusUIItemInfo.Sold || it.status is TicketStatusUIItemInfo.SoldFor
}
