package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import androidx.compose.material3.SnackbarHostState

/**
 * Shows a toast message (as snackbar)
 *
 * @param snackbarHostState The snackbar host state to show the message on
 * @param toastMessage The message to display
 */
internal suspend fun showToastMessage(
    snackbarHostState: SnackbarHostState,
    toastMessage: String
) {
    // Suspends until the snackbar is dismissed. A later call waits until the current one is gone.
    snackbarHostState.showSnackbar(toastMessage)
}
