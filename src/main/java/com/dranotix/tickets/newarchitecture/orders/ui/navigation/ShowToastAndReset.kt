package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController

import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows a toast message and reset navigation state
 *
 * This function combines showing the toast and resetting navigation state.
 *
 * @param scope Coroutine scope for showing snackbar
 * @param navController Navigation controller for back navigation
 * @param viewModel ViewModel for handling ResetNavigation intent
 * @param snackbarHostState For showing toast message
 * @param toastMessage The message to show
 */
internal fun showToastAndReset(
    scope: CoroutineScope,
    navController: NavHostController,
    viewModel: OrdersViewModel,
    snackbarHostState: SnackbarHostState,
    toastMessage: String
) {
    // Launched rather than awaited, so the pop and reset below run at once while the snackbar is
    // still showing.
    scope.launch {
        showToastMessage(snackbarHostState, toastMessage)
    }
    // Pop back and reset navigation
    navController.popBackStack()
    // The pop-then-reset order matches every other navigation helper in this package.
    viewModel.invoke(OrdersViewModel.Intent.ResetNavigation)
}
