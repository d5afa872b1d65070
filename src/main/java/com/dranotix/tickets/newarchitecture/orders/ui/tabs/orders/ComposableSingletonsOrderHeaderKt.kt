/*
 * Holds seven fixed composable lambdas, each calling OrderHeader with sample arguments and an
 * empty more-actions callback. They differ only in orderId, showOrderId and ticketsAmount, which
 * together cover a long id, the id flag off, and ticket counts of zero, one, several and 9999.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

import androidx.compose.runtime.Composable

/**
 * @suppress
 */
internal object ComposableSingletonsOrderHeaderKt {
    internal val orderHeaderPreview1: @Composable () -> Unit = {
        OrderHeader(
            orderId = "123456789",
            showOrderId = true,
            ticketsAmount = 1,
            onOrderMoreActionsClick = {}
        )
    }

    internal val orderHeaderPreview2: @Composable () -> Unit = {
        OrderHeader(
            orderId = "987654321",
            showOrderId = true,
            ticketsAmount = 4,
            onOrderMoreActionsClick = {}
        )
    }

    /**
     * Passes a 36-character id, four times the length of the nine-character ids used elsewhere.
     */
    internal val orderHeaderPreview3: @Composable () -> Unit = {
        OrderHeader(
            orderId = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890",
            showOrderId = true,
            ticketsAmount = 2,
            onOrderMoreActionsClick = {}
        )
    }

    /**
     * Matches the first lambda except showOrderId is false.
     */
    internal val orderHeaderPreview4: @Composable () -> Unit = {
        OrderHeader(
            orderId = "123456789",
            showOrderId = false,
            ticketsAmount = 1,
            onOrderMoreActionsClick = {}
        )
    }

    internal val orderHeaderPreview5: @Composable () -> Unit = {
        OrderHeader(
            orderId = "123456789",
            showOrderId = false,
            ticketsAmount = 8,
            onOrderMoreActionsClick = {}
        )
    }

    /**
     * Zero tickets, the smallest count passed here.
     */
    internal val orderHeaderPreview6: @Composable () -> Unit = {
        OrderHeader(
            orderId = "123456789",
            showOrderId = true,
            ticketsAmount = 0,
            onOrderMoreActionsClick = {}
        )
    }

    /**
     * 9999 tickets gives a four-digit count, the largest value passed here.
     */
    internal val orderHeaderPreview7: @Composable () -> Unit = {
        OrderHeader(
            orderId = "123456789",
            showOrderId = true,
            ticketsAmount = 9999,
            onOrderMoreActionsClick = {}
        )
    }
}
