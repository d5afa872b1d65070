/*
 * Returns the clicked tab, or null when Extras is requested without a device connection.
 */
@file:JvmName("OrdersTabKt")

package com.dranotix.tickets.newarchitecture.orders.ui

fun resolveTabClick(
    requestedTab: OrdersTab,
    isDeviceConnected: Boolean
): OrdersTab? =
    if (requestedTab == OrdersTab.Extras && !isDeviceConnected) null else requestedTab
