package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

/**
 * status may be null, unlike info, which every ticket must carry.
 */
data class TicketUIItem(
    val id: String,
    val title: String,
    val isScanned: Boolean,
    val isUpgraded : Boolean,
    val info: TicketUIItemInfo,
    val status: TicketStatusUIItemInfo?
)
