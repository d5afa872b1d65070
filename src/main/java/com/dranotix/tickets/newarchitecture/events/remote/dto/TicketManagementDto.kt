/*
 * Holds deserialized ticket-management settings; missing keys default to an empty url and enabled
 * false.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TicketManagementDto(
    val url: String = "",
    val enabled: Boolean = false
)
