package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

/**
 * Feature flags for the ticket details screen
 *
 */
data class TicketFeatureFlags(
    val shouldShowAlternateDependentMessage: Boolean = false,
    val disableAddToWalletAssignMessaging: Boolean = false,
    val isAssignEnabled: Boolean = false,
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false
)
