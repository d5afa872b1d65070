/*
 * Defines the two orders screen tabs, each pairing a string resource id for its label with the
 * test tag that OrdersScreenTabRow applies.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.annotation.StringRes
import com.dranotix.tickets.R

enum class OrdersTab(
    @StringRes
    val title: Int,
    val testTag: String,


) {
    Tickets(
        R.string.orders_screen_orders_tab_text,
        "tmsdk_orders_tab"
    ),

    Extras(
        R.string.orders_screen_extras_tab_text,
        "tmsdk_extras_tab"
    )
}
