@file:JvmName("AssignSenderUIMappersKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

// UI -> domain mappers of the models handed to the assign screen.

/** The assign status is the ticket's status; a cached ticket is an Archtics one. */
fun TicketUI.toDomain(): Ticket {
    // Only assignStatus is read; transferStatus and the ticket-level isGroupAdmin, messaging and
    // dependant flags are not carried over.
    val status = Ticket.Status.valueOf(assignStatus.name)
    // status and originalStatus start out holding the same value, and the UI title is stored as
    // eventName.
    return Ticket(
        id = ticketId,
        eventName = title,
        status = status,
        originalStatus = status,
        hasScannedOnce = isAttended,
        isArchticsTicket = isCached,
    )
}

fun EventUI.toDomain(): Event = Event(
    id = eventID,
    name = eventName,
    isHost = isHost,
    isGroupAdmin = isGroupAdmin,
    shouldUseAlternateDependentMessage = useAlternateDependentMessaging,
    isTransferEnabled = isTransferEnabled,
    tickets = tickets.map { it.toDomain() },
    assignToDependentEnabled = assignToDependentEnabled,
    isBulkCancelEnabled = isBulkCancelEnabled,
)

fun AssignInProgressUI.AssignOperationUI.toDomain(): AssignOperation =
    AssignOperation(id = id, url = url, customSmsMessage = customSmsMessage)

fun AssignInProgressUI.ContactUI.toDomain(): Contact =
    Contact(firstName = firstName, lastName = lastName, info = info, type = Contact.Type.valueOf(type.name))

/**
 * selectedTicket is always mapped. The contact, dependant list and operation stay null when absent
 * rather than becoming empty values.
 */
fun AssignInProgressUI.AssigneeUI.toDomain(): Assignee = Assignee(
    contact = contact?.toDomain(),
    selectedTicket = selectedTicket.toDomain(),
    status = Assignee.Status.valueOf(status.name),
    dependantTickets = dependantTickets?.map { it.toDomain() },
    assignOperation = assignOperation?.toDomain(),
    canCancel = canCancel,
    canEdit = canEdit,
)

/**
 * Null lists stay null. For example, assignees = null maps to null, not to an empty list, so
 * callers must tell an absent list from an empty one.
 */
fun AssignInProgressUI.toDomain(): AssignInProgress = AssignInProgress(
    assignOperation = assignOperation?.toDomain(),
    ownerTicket = ownerTicket?.toDomain(),
    ownerDependantTickets = ownerDependantTickets?.map { it.toDomain() },
    assignees = assignees?.map { it.toDomain() },
    ownerCanCancel = ownerCanCancel,
    ownerCanEdit = ownerCanEdit,
)
