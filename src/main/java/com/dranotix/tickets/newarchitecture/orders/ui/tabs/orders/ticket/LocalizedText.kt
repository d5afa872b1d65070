/*
 * Pairs a resource id with format arguments, which default to empty.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

data class LocalizedText(
    val resId: Int,
    val formatArgs: List<Any> = emptyList()
)
