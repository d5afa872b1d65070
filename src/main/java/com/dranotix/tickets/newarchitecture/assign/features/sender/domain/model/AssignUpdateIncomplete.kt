package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * A recipient edit that did not go through: the tickets went back to the original recipient, or
 * that failed too and they were unassigned.
 */
sealed class AssignUpdateIncomplete {
    data class ReassignToOriginalRecipientSuccess(val contact: Contact) : AssignUpdateIncomplete()
    data object ReassignToOriginalRecipientFailed : AssignUpdateIncomplete()
}
