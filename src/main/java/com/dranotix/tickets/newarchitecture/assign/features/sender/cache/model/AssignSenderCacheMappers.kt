/*
 * Converts the assign sender's data entities into the in-memory cache models and back, with one
 * pair of extension functions per type. A nested object goes through its own mapper: an assignee
 * conversion calls the contact, ticket and operation mappers, and an event conversion calls the
 * ticket mapper for each ticket. Enums cross over by constant name with valueOf, which throws
 * IllegalArgumentException if a name exists on one side only. The JvmName fixes the Java class
 * name that holds these top-level functions.
 */
@file:JvmName("AssignSenderCacheMappersKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

// Data <-> cache mappers of the assign sender; every field is copied as it is.

fun TicketEntity.toCache(): TicketCache = TicketCache(
    id = id,
    eventName = eventName,
    status = TicketCache.Status.valueOf(status.name),
    originalStatus = TicketCache.Status.valueOf(originalStatus.name),
    hasScannedOnce = hasScannedOnce,
    isArchtics = isArchtics,
)

/**
 * originalStatus is converted on its own rather than left to the constructor default, which would
 * copy status. A ticket that is now INELIGIBLE but started as AVAILABLE keeps both values.
 */
fun TicketCache.toData(): TicketEntity = TicketEntity(
    id = id,
    eventName = eventName,
    status = TicketEntity.Status.valueOf(status.name),
    originalStatus = TicketEntity.Status.valueOf(originalStatus.name),
    hasScannedOnce = hasScannedOnce,
    isArchtics = isArchtics,
)

/**
 * MAIL maps to MAIL and PHONE maps to PHONE. This works only while both Type enums list the same
 * names.
 */
fun ContactEntity.toCache(): ContactCache =
    ContactCache(firstName = firstName, lastName = lastName, info = info, type = ContactCache.Type.valueOf(type.name))

fun ContactCache.toData(): ContactEntity =
    ContactEntity(firstName = firstName, lastName = lastName, info = info, type = ContactEntity.Type.valueOf(type.name))

/**
 * A null customSmsMessage stays null on the other side.
 */
fun AssignOperationEntity.toCache(): AssignOperationCache =
    AssignOperationCache(id = id, url = url, customSmsMessage = customSmsMessage)

fun AssignOperationCache.toData(): AssignOperationEntity =
    AssignOperationEntity(id = id, url = url, customSmsMessage = customSmsMessage)

/**
 * The nullable parts use safe calls, so null stays null and an empty dependant list stays empty.
 * The two are never merged.
 */
fun AssigneeEntity.toCache(): AssigneeCache = AssigneeCache(
    contact = contact?.toCache(),
    selectedTicket = selectedTicket.toCache(),
    status = AssigneeCache.Status.valueOf(status.name),
    dependantTickets = dependantTickets?.map { it.toCache() },
    assignOperation = assignOperation?.toCache(),
    canCancel = canCancel,
    canEdit = canEdit,
)

fun AssigneeCache.toData(): AssigneeEntity = AssigneeEntity(
    contact = contact?.toData(),
    selectedTicket = selectedTicket.toData(),
    status = AssigneeEntity.Status.valueOf(status.name),
    dependantTickets = dependantTickets?.map { it.toData() },
    assignOperation = assignOperation?.toData(),
    canCancel = canCancel,
    canEdit = canEdit,
)

/**
 * Tickets are mapped one by one in their order, and each call builds a new list.
 */
fun EventEntity.toCache(): EventCache = EventCache(
    id = id,
    name = name,
    isHost = isHost,
    isGroupAdmin = isGroupAdmin,
    shouldUseAlternateDependentMessage = shouldUseAlternateDependentMessage,
    isTransferEnabled = isTransferEnabled,
    tickets = tickets.map { it.toCache() },
    assignToDependentEnabled = assignToDependentEnabled,
    isBulkCancelEnabled = isBulkCancelEnabled,
)

/**
 * Reverse of the event mapper above, so a round trip gives back an equal EventEntity when every
 * enum name matches.
 */
fun EventCache.toData(): EventEntity = EventEntity(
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
