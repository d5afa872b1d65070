/*
 * Data-layer assignee, converted to and from both the domain Assignee and AssigneeCache.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/**
 * Data-layer mirror of the domain Assignee.
 */
data class AssigneeEntity(
    val contact: ContactEntity? = null,
    val selectedTicket: TicketEntity,
    val status: Status = Status.PENDING,
    val dependantTickets: List<TicketEntity>? = null,
    val assignOperation: AssignOperationEntity? = null,
    val canCancel: Boolean = true,
    val canEdit: Boolean = true,
) {
    /**
     * Keep these constants named as in Assignee.Status and AssigneeCache.Status, because the
     * mappers convert by name.
     */
    enum class Status {
        ACCEPTED, PENDING
    }
}
