package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import androidx.compose.material3.SnackbarHostState

/**
 * Shows an error snackbar with the provided message
 *
 * Used when an operation (like opening SMS app) fails to inform the user.
 *
 * @param snackbarHostState The snackbar host state to show the message on
 * @param errorMessage The error message to display
 */
internal suspend fun showErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    errorMessage: String
) {
    // Suspends until the snackbar is dismissed or its action is taken, so callers launch this
    // instead of awaiting it.
    snackbarHostState.showSnackbar(errorMessage)
}
