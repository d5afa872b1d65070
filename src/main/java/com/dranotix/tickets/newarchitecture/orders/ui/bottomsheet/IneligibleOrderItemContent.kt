/*
 * Renders the lazy-list row at an index as an IneligibleOrderItem for that entry of items, with
 * the theme's extra-small top padding and no click handler.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

private class IneligibleOrderItemContent(
    private val items: List<OrderSelectorUIItem>
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        IneligibleOrderItem(
            order = items[index],
            modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xsmall)
        )
    }
}
