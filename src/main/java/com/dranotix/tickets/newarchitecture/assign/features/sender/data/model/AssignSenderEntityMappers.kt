/*
 * Converts between the assign sender's data entities and its domain models in both directions.
 * Nested objects are converted by the mappers for their own types, so converting an event converts
 * each of its tickets. Converting an assignee converts its contact, selected ticket, dependants
 * and operation. Enums are matched by name through valueOf, which throws IllegalArgumentException
 * if a constant is missing on the target side. The ticket flag is the only field whose name
 * changes: isArchtics on the entity, isArchticsTicket on the domain model.
 */
@file:JvmName("AssignSenderEntityMappersKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

// Domain <-> data mappers of the assign sender; every field is copied as it is.

fun TicketEntity.toDomain(): Ticket = Ticket(
    id = id,
    eventName = eventName,
    status = Ticket.Status.valueOf(status.name),
    originalStatus = Ticket.Status.valueOf(originalStatus.name),
    hasScannedOnce = hasScannedOnce,
    isArchticsTicket = isArchtics,
)

/**
 * Reads the isArchticsTicket property, not the isArchtics() function. Both give the same value in
 * the shown Ticket.
 */
fun Ticket.toData(): TicketEntity = TicketEntity(
    id = id,
    eventName = eventName,
    status = TicketEntity.Status.valueOf(status.name),
    originalStatus = TicketEntity.Status.valueOf(originalStatus.name),
    hasScannedOnce = hasScannedOnce,
    isArchtics = isArchticsTicket,
)

/**
 * The contact type crosses by name, so MAIL stays MAIL and PHONE stays PHONE.
 */
fun ContactEntity.toDomain(): Contact =
    Contact(firstName = firstName, lastName = lastName, info = info, type = Contact.Type.valueOf(type.name))

fun Contact.toData(): ContactEntity =
    ContactEntity(firstName = firstName, lastName = lastName, info = info, type = ContactEntity.Type.valueOf(type.name))

fun AssignOperationEntity.toDomain(): AssignOperation =
    AssignOperation(id = id, url = url, customSmsMessage = customSmsMessage)

fun AssignOperation.toData(): AssignOperationEntity =
    AssignOperationEntity(id = id, url = url, customSmsMessage = customSmsMessage)

/**
 * Safe calls keep a missing contact, dependant list or operation null rather than turning it into
 * an empty value. The selected ticket is required and always converted.
 */
fun AssigneeEntity.toDomain(): Assignee = Assignee(
    contact = contact?.toDomain(),
    selectedTicket = selectedTicket.toDomain(),
    status = Assignee.Status.valueOf(status.name),
    dependantTickets = dependantTickets?.map { it.toDomain() },
    assignOperation = assignOperation?.toDomain(),
    canCancel = canCancel,
    canEdit = canEdit,
)

fun Assignee.toData(): AssigneeEntity = AssigneeEntity(
    contact = contact?.toData(),
    selectedTicket = selectedTicket.toData(),
    status = AssigneeEntity.Status.valueOf(status.name),
    dependantTickets = dependantTickets?.map { it.toData() },
    assignOperation = assignOperation?.toData(),
    canCancel = canCancel,
    canEdit = canEdit,
)

/**
 * Every ticket of the event is converted in order, and an empty list gives an empty list.
 */
fun EventEntity.toDomain(): Event = Event(
    id = id,
    name = name,
    isHost = isHost,
    isGroupAdmin = isGroupAdmin,
    shouldUseAlternateDependentMessage = shouldUseAlternateDependentMessage,
    isTransferEnabled = isTransferEnabled,
    tickets = tickets.map { it.toDomain() },
    assignToDependentEnabled = assignToDependentEnabled,
    isBulkCancelEnabled = isBulkCancelEnabled,
)

fun Event.toData(): EventEntity = EventEntity(
    id = id,
    name = name,
    isHost = isHost,
    isGroupAdmin = isGroupAdmin,
    shouldUseAlternateDependentMessage = shouldUseAlternateDependentMessage,
    isTransferEnabled = isTransferEnabled,
    tickets = tickets.map { it.toData() },
    assignToDependentEnabled = assignToDependentEnabled,
    isBulkCancelEnabled = isBulkCancelEnabled,
)
