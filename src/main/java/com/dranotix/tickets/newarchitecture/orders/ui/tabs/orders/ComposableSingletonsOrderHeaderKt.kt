package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

import androidx.compose.runtime.Composable

/**
 * @suppress
 */
internal object ComposableSingletonsOrderHeaderKt {
    /**
     * onActionsClick is a no-op in every preview.
     */
    internal val orderHeaderPreview1: @Composable () -> Unit = {
        OrderHeader(
            displayOrderId = "123456789",
            showOrderId = true,
            ticketCount = 1,
            onActionsClick = {}
        )
    }

    internal val orderHeaderPreview2: @Composable () -> Unit = {
        OrderHeader(
            displayOrderId = "987654321",
            showOrderId = true,
            ticketCount = 4,
            onActionsClick = {}
        )
    }

    /**
     * A 36-character ID is far longer than the others and covers long order IDs.
     */
    internal val orderHeaderPreview3: @Composable () -> Unit = {
        OrderHeader(
            displayOrderId = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890",
            showOrderId = true,
            ticketCount = 2,
            onActionsClick = {}
        )
    }

    /**
     * The ID is still passed while showOrderId is false.
     */
    internal val orderHeaderPreview4: @Composable () -> Unit = {
        OrderHeader(
            displayOrderId = "123456789",
            showOrderId = false,
            ticketCount = 1,
            onActionsClick = {}
        )
    }

    internal val orderHeaderPreview5: @Composable () -> Unit = {
        OrderHeader(
            displayOrderId = "123456789",
            showOrderId = false,
            ticketCount = 8,
            onActionsClick = {}
        )
    }

    /**
     * Zero tickets is the lower edge of the count. Keep it so the header is also previewed with
     * nothing to count.
     */
    internal val orderHeaderPreview6: @Composable () -> Unit = {
        OrderHeader(
            displayOrderId = "123456789",
            showOrderId = true,
            ticketCount = 0,
            onActionsClick = {}
        )
    }

    /**
     * A four-digit count is the largest value in this preview set.
     */
    internal val orderHeaderPreview7: @Composable () -> Unit = {
        OrderHeader(
            displayOrderId = "123456789",
            showOrderId = true,
            ticketCount = 9999,
            onActionsClick = {}
        )
    }
}
