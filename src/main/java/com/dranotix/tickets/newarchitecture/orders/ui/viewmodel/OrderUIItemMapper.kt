/*
 * Turns one domain Order into the OrderUIItem the orders screen shows. Tickets go through
 * TicketUIItemMapper and are also turned into seat items with toSeatUIItem. The order's sourceType
 * picks the invoice, receipt and order-details URLs and decides whether the order id is shown.
 * Order-level eligibilities become the set of supported actions. The class keeps no state between
 * calls, so each call depends only on its arguments and the injected use cases.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.newarchitecture.orders.domain.ActionEligibilities
import com.dranotix.tickets.newarchitecture.orders.domain.Eligibility
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderBannerTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import org.koin.core.annotation.Factory

/**
 * Mapper responsible for converting domain models to UI-ready models.
 */
@Factory
internal class OrderUIItemMapper(
    private val getInvoiceDetailsUrlUseCase: GetInvoiceDetailsUrlUseCase,
    private val getReceiptDetailsUrlUseCase: GetReceiptDetailsUrlUseCase,
    private val getOrderDetailsUrlUseCase: GetOrderDetailsUrlUseCase,
    private val getOrderBannerTypeUseCase: GetOrderBannerTypeUseCase,
    private val ticketUIItemMapper: TicketUIItemMapper,
) {
    /**
     * useAlternateDependentMessaging and assignEnabled are only passed on to per-ticket mapping,
     * and orderActionEligibilities affects only supportedActions.
     */
    fun toOrderUIItem(
        order: Order,
        useAlternateDependentMessaging: Boolean,
        orderActionEligibilities: ActionEligibilities.Order,
        assignEnabled: Boolean,
    ): OrderUIItem {

        // Tickets and seats are both mapped from order.tickets in the same order, so index i
        // refers to the same ticket in both lists.
        val ticketUIItems = order.tickets.map {
            ticketUIItemMapper.toTicketUIItem(
                it,
                order.sourceType,
                useAlternateDependentMessaging,
                assignEnabled,
            )
        }

        val invoiceUrl = getInvoiceDetailsUrlUseCase(order.sourceType)
        val receiptUrl = getReceiptDetailsUrlUseCase(order, order.sourceType)
        val orderDetailsUrl = getOrderDetailsUrlUseCase(order, order.sourceType)

        val seats = order.tickets.map { it.toSeatUIItem() }
        // The order id is shown only for HOST or MICROFLEX sources; every other source type hides
        // it.
        val isInAppTransfer = order.sourceType == EventSourceType.HOST ||
                order.sourceType == EventSourceType.MICROFLEX

        // Only the ELIGIBLE value adds an action, and Manage is never added here. For example,
        // transfer ELIGIBLE, resale not ELIGIBLE and upgrade ELIGIBLE gives {Transfer, Upgrade},
        // in that insertion order.
        val eligibleActions = buildSet {
            if (orderActionEligibilities.transferEligibility == Eligibility.ELIGIBLE)
                add(OrderAction.Transfer)
            if (orderActionEligibilities.resaleEligibility == Eligibility.ELIGIBLE)
                add(OrderAction.Sell)
            if (orderActionEligibilities.upgradeEligibility == Eligibility.ELIGIBLE)
                add(OrderAction.Upgrade)
        }

        return OrderUIItem(
            id = order.id,
            encodedOrderId = order.encodedOrderId,
            displayOrderId = order.displayOrderId,
            purchaseDate = order.purchaseDate,
            tickets = ticketUIItems,
            seats = seats,
            receiptUrl = receiptUrl,
            invoiceUrl = invoiceUrl,
            orderUrl = orderDetailsUrl,
            showOrderId = isInAppTransfer,
            hideOrderInfo = order.isVoidedOrder,
            supportedActions = eligibleActions,
            upgradeIneligibilityReason = order.upgradeIneligibilityReason,
            bannerType = getOrderBannerTypeUseCase(order.tickets),
        )
    }
}
