package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * A recipient with the ticket given to them, the dependant tickets sent along and the operation
 * that assigned them.
 */
data class Assignee(
    val contact: Contact? = null,
    val selectedTicket: Ticket,
    val status: Status = Status.PENDING,
    val dependantTickets: List<Ticket>? = null,
    val assignOperation: AssignOperation? = null,
    val canCancel: Boolean = true,
    val canEdit: Boolean = true,
) {
    enum class Status {
        ACCEPTED, PENDING
    }
}
