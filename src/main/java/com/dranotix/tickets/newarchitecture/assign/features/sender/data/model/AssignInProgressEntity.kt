/*
 * Data-layer form of an assign in progress, built from the domain AssignInProgress by toData and
 * turned into AssignData by toCache.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class AssignInProgressEntity(
    val assignOperation: AssignOperationEntity? = null,
    val ownerTicket: TicketEntity? = null,
    val ownerDependantTickets: List<TicketEntity>? = null,
    val assignees: List<AssigneeEntity>? = null,
    val ownerCanCancel: Boolean = true,
    val ownerCanEdit: Boolean = true
)
