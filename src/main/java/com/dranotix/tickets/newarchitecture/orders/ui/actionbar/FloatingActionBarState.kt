/*
 * Models the floating action bar as either a transfer, sell and upgrade trio or a single manage
 * button, each with its own enabled and visible flags.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

sealed interface FloatingActionBarState {
    data class TransferSellUpgrade(
        val transfer: ButtonState,
        val sell: ButtonState,
        val upgrade: ButtonState,
    ) : FloatingActionBarState

    data class Manage(
        val manage: ButtonState,
    ) : FloatingActionBarState

    data class ButtonState(val enabled: Boolean, val visible: Boolean)
}
