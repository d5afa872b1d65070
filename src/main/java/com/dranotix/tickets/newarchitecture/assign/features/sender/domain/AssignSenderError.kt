/*
 * A sealed set of sender-flow failures, so a when over it is exhaustive without an else branch.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

sealed class AssignSenderError {
    /**
     * Because failedIds is a Set, each failed id is held once.
     */
    data class BulkCancelPartialFailure(val failedIds: Set<String>) : AssignSenderError()
    data class AssigneeHasAlreadyBeenSelected(val contact: Contact) : AssignSenderError()
    data object NoOwnerTicketSelected: AssignSenderError()
    data object NoAssigneeTicketSelected: AssignSenderError()
}
