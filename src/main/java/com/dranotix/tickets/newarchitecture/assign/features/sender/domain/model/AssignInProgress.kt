/*
 * Holds the assignment session state. Every field has a default, so AssignInProgress() is empty
 * and both owner permissions are true.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class AssignInProgress(
    val assignOperation: AssignOperation? = null,

    val ownerTicket: Ticket? = null,
    val ownerDependantTickets: List<Ticket>? = null,

    val assignees: List<Assignee>? = null,

    val ownerCanCancel: Boolean = true,
    val ownerCanEdit: Boolean = true,
)
