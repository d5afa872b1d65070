/*
 * Confirms an orders bottom sheet: offline, it shows a no-internet message and dismisses the
 * sheet; online, it selects the selector's first order.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.content.Context
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

private fun handleSheetConfirm(
    context: Context,
    showNoInternetMessage: () -> Unit,
    viewModel: OrdersViewModel,
    bottomSheetState: OrdersViewModel.BottomSheetState,
) {
    val showNoInternet = {
        showNoInternetMessage()
        viewModel.invoke(OrdersViewModel.Intent.DismissSheet)
    }
    if (!TmxNetworkUtil.isDeviceConnected()) {
        showNoInternet()
        return
    }

    // Requires an OrderSelector state; first() throws on an empty order list.
    val orderId = (bottomSheetState as OrdersViewModel.BottomSheetState.OrderSelector).orders.first().id
    viewModel.invoke(OrdersViewModel.Intent.OnOrderClickInSelector(orderId))
}
