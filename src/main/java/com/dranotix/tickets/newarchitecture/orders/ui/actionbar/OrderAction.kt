/*
 * Lists the four order actions as singletons for exhaustive when handling.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

sealed interface OrderAction {
    data object Transfer : OrderAction
    data object Manage : OrderAction
    data object Sell : OrderAction
    data object Upgrade : OrderAction
}
