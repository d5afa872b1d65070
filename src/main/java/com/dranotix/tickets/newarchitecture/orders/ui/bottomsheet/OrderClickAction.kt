/*
 * Binds an order to a click callback, so a no-argument invocation reports that order's id.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

internal class OrderClickAction(
    private val onOrderClicked: (String) -> Unit,
    private val order: OrderSelectorUIItem
) : () -> Unit {
    override fun invoke() {
        onOrderClicked(order.id)
    }
}
