package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * A ticket of the event that can be assigned. status is the current assign status, originalStatus
 * the one it had when the flow started.
 */
data class Ticket(
    val id: String,
    val eventName: String,
    val status: Status,
    val originalStatus: Status = status,
    val hasScannedOnce: Boolean = false,
    val isArchticsTicket: Boolean = false,
) {
    /** The line shown for the ticket (its seat or admission label). */
    val title: String get() = eventName

    /** A ticket scanned at the venue counts as attended. */
    val isAttended: Boolean get() = hasScannedOnce

    fun isArchtics(): Boolean = isArchticsTicket

    enum class Status {
        AVAILABLE, INELIGIBLE
    }
}
