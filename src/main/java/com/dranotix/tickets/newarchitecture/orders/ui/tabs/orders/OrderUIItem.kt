package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

import com.dranotix.tickets.newarchitecture.orders.domain.OrderBannerType
import com.dranotix.tickets.newarchitecture.orders.domain.UpgradeIneligibilityReason
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem

import java.time.LocalDateTime

/**
 * @suppress
 */
internal data class OrderUIItem(
    val id: String,
    val encodedOrderId: String?,
    val displayOrderId: String?,
    val purchaseDate: LocalDateTime?,
    val tickets: List<TicketUIItem>,
    val seats: List<SeatUIItem>,
    val receiptUrl: String?,
    val invoiceUrl: String?,
    val orderUrl: String?,
    val showOrderId: Boolean,
    val hideOrderInfo: Boolean,
    val supportedActions: Set<OrderAction>,
    val upgradeIneligibilityReason: UpgradeIneligibilityReason?,
    val bannerType: OrderBannerType?
)
