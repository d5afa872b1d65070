/*
 * Serializable holder of a single Boolean flag, with no event data.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class TicketsBarcodeScreenV1(
    val shouldUseAlternateDependentMessaging: Boolean,
)
