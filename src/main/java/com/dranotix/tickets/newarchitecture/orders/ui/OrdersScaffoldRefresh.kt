package com.dranotix.tickets.newarchitecture.orders.ui

import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Suspends, so it must run in a coroutine. The refresh is sent only after propagation completes.
 */
private suspend fun refreshOrders(viewModel: OrdersViewModel) {
    // Wait for the invalidation to propagate before requesting a refresh.
    TicketsSDKSingleton.invalidateAndWaitForPropagation()
    viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested)
}
