/*
 * Holds an event's name, id and details together with its tickets and flags for wallet messaging,
 * assigning and device binding.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class ApiTicketDetails(
    val eventName: String,
    val eventId: String,
    val eventDetails: String,
    val ticketInfoList: List<ApiTicketInfo>,
    val disableAddToWalletAssignMessaging: Boolean,
    val isAssignEnabled: Boolean,
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false
)
