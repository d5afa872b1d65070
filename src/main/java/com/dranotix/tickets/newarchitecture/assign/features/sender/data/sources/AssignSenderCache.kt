/*
 * Declares the local store behind the assignment sender: the current event, its tickets, the
 * owner's chosen ticket and dependants, assignees, contacts and in-progress assign operations.
 * Every member is suspend, so it must be called from a coroutine. Lookups that may find nothing
 * return nullable types, while the event and assign-operation getters return non-null values.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

internal interface AssignSenderCache {
    suspend fun storeEvent(event: EventEntity)
    suspend fun getEvent(): EventEntity
    suspend fun getEventId(): String

    suspend fun getAllTickets(): List<TicketEntity>

    suspend fun setAssignInProgress(assignInProgress: AssignInProgressEntity)
    suspend fun saveOwnerTicket(ticket: TicketEntity)
    /**
     * The nullable result lets callers handle having no owner ticket; the assignee side follows
     * the same pattern with getAssigneeSelectedTicket.
     */
    suspend fun getOwnerTicket(): TicketEntity?
    suspend fun getOwnerDependantTickets(): List<TicketEntity>?

    suspend fun saveOwnerDependantTickets(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?)
    /**
     * Non-null and parameterless, unlike getAssigneeAssignOperation, which needs a ticket id.
     */
    suspend fun getOwnerAssignOperation(): AssignOperationEntity

    suspend fun getOwnerAssignees(): List<AssigneeEntity>?

    suspend fun saveContact(contact: ContactEntity)
    suspend fun getContacts(): List<ContactEntity>

    suspend fun getOwnerCanEdit(): Boolean
    suspend fun getOwnerCanCancel(): Boolean

    /**
     * Takes an operation together with a nullable dependant list, the same pair accepted by
     * saveOwnerDependantTickets and releaseAssigneeDependants.
     */
    suspend fun saveAssignee(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?)
    suspend fun saveAssigneeTicket(ticket: TicketEntity)
    suspend fun getAssigneeSelectedTicket(): TicketEntity?
    suspend fun saveAssigneeContact(contact: ContactEntity)
    suspend fun getAssigneeInProgressContact(): ContactEntity?
    suspend fun getAssigneeAssignOperation(ticketId: String): AssignOperationEntity
    suspend fun getAssigneeDependantTickets(): List<TicketEntity>?

    suspend fun resetOwnerTicket()
    suspend fun releaseAssigneeDependants(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?)
    suspend fun resetAssign()

    suspend fun deleteAssigneeTicket()
    suspend fun deleteAssigneeContact()
    suspend fun deleteAssignee(ticket: TicketEntity)
    suspend fun abort()
    suspend fun editContact(editedContact: ContactEntity)
    /**
     * Takes a non-null list, unlike the other dependant-ticket methods here.
     */
    suspend fun releaseTickets(newDependantTickets: List<TicketEntity>)
}
