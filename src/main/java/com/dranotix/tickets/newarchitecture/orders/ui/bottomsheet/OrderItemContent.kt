/*
 * Renders the clickable lazy-list row at an index: it takes the order from items, wraps it with
 * the callback in an OrderClickAction, and draws an OrderSelectorItem with extra-small top
 * padding.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

private class OrderItemContent(
    private val items: List<OrderSelectorUIItem>,
    private val onOrderClicked: (String) -> Unit
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val orderItem = items[index]
        // Keyed on the callback and the order, so one action instance is kept across
        // recompositions until either of them changes.
        val action = remember(onOrderClicked, orderItem) {
            OrderClickAction(onOrderClicked, orderItem)
        }
        OrderSelectorItem(
            order = orderItem,
            onClick = action,
            modifier = Modifier.padding(
                top = TicketsSDKTheme.spacings.xsmall
            )
        )
    }
}
