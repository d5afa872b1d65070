/*
 * Immutable result of loading one event's tickets, holding event text, its ticket list and three
 * flags that default to false.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

data class TicketDetails(
    val eventName: String,
    val eventId: String,
    val eventDetails: String,
    val ticketInfoList: List<TicketInfo>,
    val disableAddToWalletAssignMessaging: Boolean = false,
    val isAssignEnabled: Boolean = false,
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false,
)
