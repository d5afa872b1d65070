/*
 * Data-layer ticket, converted to and from the domain Ticket and TicketCache.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/**
 * Data-layer mirror of the domain Ticket.
 */
data class TicketEntity(
    val id: String,
    val eventName: String,
    val status: Status,
    val originalStatus: Status = status,
    val hasScannedOnce: Boolean = false,
    val isArchtics: Boolean = false,
) {
    /**
     * The names must match the other Status enums for valueOf mapping.
     */
    enum class Status {
        AVAILABLE, INELIGIBLE
    }
}
