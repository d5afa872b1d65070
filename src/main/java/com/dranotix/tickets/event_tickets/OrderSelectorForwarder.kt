/*
 * Wraps an order-selector callback. A selected order becomes new ExtraData that keeps the same
 * view and carries a TicketsModuleDelegate.Order, and this is passed to the original listener.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.TicketsModuleDelegate

internal class OrderSelectorForwarder(
    private val originalListener: (ModuleBase.ExtraData) -> Unit,
    private val extraData: ModuleBase.ExtraData,
    private val view: TmxTicketsPagerView,
) : SelectOrdersDialogView.OrderSelectorListener {
    override fun select(orderData: OrderData) {
        // Event and venue ids are read from the presenter when an order is selected, not when the
        // forwarder is built.
        originalListener.invoke(
            ModuleBase.ExtraData(
                extraData.view,
                TicketsModuleDelegate.Order(
                    view.presenter.eventId,
                    view.presenter.venueId,
                    orderData.toOrderInfo(),
                    orderData.ticketQuantity(),
                    orderData.ticketsSource(),
                ),
            ),
        )
    }
}
