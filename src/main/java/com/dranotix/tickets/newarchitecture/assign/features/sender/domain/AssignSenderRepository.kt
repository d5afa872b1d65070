/*
 * Declares the operations of the assign sender flow. Owner operations pick the owner ticket and
 * its dependants, then confirm, edit, reset or bulk-cancel them. Assignee operations pick a ticket
 * and a contact, then confirm, edit, re-target or delete. The remaining methods read and store the
 * event, the tickets, the recent contacts and the in-progress assign. Methods that return
 * BaseResult report failure as an AssignSenderError value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import android.net.Uri
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3

/**
 * The assign sender's tickets, owner, assignees and contacts, kept in the cache and sent to the
 * network.
 */
interface AssignSenderRepository {
    /**
     * The owner group starts here: selecting, unselecting and confirming the owner ticket and its
     * dependant tickets.
     */
    suspend fun getAvailableTickets(): List<Ticket>
    suspend fun selectOwnerTicket(ticket: Ticket)
    suspend fun getTicketsForOwnerDependants(): List<Ticket>
    suspend fun unselectOwner()
    /**
     * resetOwner and bulkCancelTickets both return BaseResult<Unit, ...>: success carries no data,
     * and only the error side is informative.
     */
    suspend fun resetOwner(isGroupAdmin: Boolean): BaseResult<Unit, AssignSenderError>
    suspend fun bulkCancelTickets(): BaseResult<Unit, AssignSenderError>
    suspend fun confirmOwnerTickets(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError>
    suspend fun editOwnerTickets(
        previousDependantTickets: List<Ticket>,
        newDependantTickets: List<Ticket>
    ): BaseResult<Unit, AssignSenderError>

    /**
     * From here the methods cover one assignee at a time: the chosen ticket, the chosen contact
     * and the dependant tickets sent along.
     */
    suspend fun selectAssigneeTicket(ticket: Ticket)
    suspend fun unselectAssigneeTicket()
    suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket>
    suspend fun getRecentContacts(): List<Contact>
    suspend fun selectContact(contact: Contact)
    suspend fun getTicketsForAssigneeDependants(): List<Ticket>
    suspend fun getAssigneeInProgressContact(): Contact?
    suspend fun unselectContact()
    suspend fun confirmAssignee(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError>
    /**
     * Unlike editOwnerTickets, both lists here are nullable, so a null list and an empty list can
     * be told apart.
     */
    suspend fun editAssignee(
        isGroupAdmin: Boolean,
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?,
    ): BaseResult<Unit, AssignSenderError>

    /**
     * The only BaseResult whose success carries a value, the AssignOperationEntity of the edit.
     */
    suspend fun editRecipient(
        isGroupAdmin: Boolean,
        dependantTickets: List<Ticket>?,
        sendOne: Boolean
    ): BaseResult<AssignOperationEntity, AssignSenderError>

    /**
     * getAssignees can return null as well as an empty list, and callers such as the toast use
     * case treat null as no assignee.
     */
    suspend fun getAssignees(): List<Assignee>?
    suspend fun deleteAssignee(ticket: Ticket): BaseResult<Unit, AssignSenderError>
    suspend fun getUntakenTickets(): List<Ticket>
    suspend fun getTicketsForAssignee(): List<Ticket>
    suspend fun getOwnerDependants(): List<Ticket>?
    suspend fun getOwnerTicket(): Ticket?
    suspend fun saveContact(contact: Contact)
    suspend fun editContact(editedContact: Contact)
    suspend fun abortAssign()
    /**
     * Unlike the other getters, getEvent is non-null.
     */
    suspend fun getEvent(): Event
    suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean
    suspend fun storeEvent(event: Event)
    suspend fun setAssignInProgress(assignInProgress: AssignInProgress)
    suspend fun hasAssigneeNeverBeenSelected(): Boolean
    suspend fun getContactDetails(contactUri: Uri): ContactDetails
    /**
     * Returns null when no edit data is found for the contact.
     */
    suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3?
    suspend fun isAssignBulkCancelEnabled(): Boolean
    suspend fun getOwnerCanCancel(): Boolean
    suspend fun getOwnerCanEdit(): Boolean
}
