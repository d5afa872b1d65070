/*
 * Maps the domain AssignInProgress into AssignInProgressEntity, converting nested tickets and
 * assignees with their own toData and keeping nulls as nulls.
 */
@file:JvmName("AssignInProgressEntityKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress

fun AssignInProgress.toData(): AssignInProgressEntity {
    return AssignInProgressEntity(
        assignOperation = this.assignOperation?.let {
            // Only id and url are copied, so status and customSmsMessage take their null defaults.
            AssignOperationEntity(
                id = it.id,
                url = it.url
            )
        },
        ownerTicket = this.ownerTicket?.toData(),
        ownerDependantTickets = this.ownerDependantTickets?.map { it.toData() },
        assignees = this.assignees?.map { it.toData() },
        ownerCanCancel = this.ownerCanCancel,
        ownerCanEdit = this.ownerCanEdit
    )
}
