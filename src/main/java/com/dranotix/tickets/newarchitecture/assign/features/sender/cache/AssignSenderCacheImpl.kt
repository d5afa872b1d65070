/*
 * Keeps the state of a ticket-assignment flow in three sources: saved contacts, a tickets source
 * with per-ticket status and the current event, and an assign source holding the owner's
 * AssignData plus one assignee in progress. Entities go in through toCache and come out through
 * toData. An assignee is built in steps: saveAssigneeTicket starts it, saveAssigneeContact adds a
 * contact, and saveAssignee moves it into the assignees list and empties the in-progress slot.
 * Many writes read the current AssignData, copy it with one field changed and write it back, so
 * the other fields survive.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import org.koin.core.annotation.Factory

/**
 * Koin's Factory gives a new instance per injection; all state lives in the injected sources, not
 * in this class.
 */
@Factory
internal class AssignSenderCacheImpl(
    private val ticketsSource: TicketsSource,
    private val assignSource: AssignSource,
    private val contactsSource: ContactsSource
) : AssignSenderCache {

    override suspend fun getContacts(): List<ContactEntity> =
        contactsSource.get().map { it.toData() }

    override suspend fun saveContact(contact: ContactEntity) {
        // Duplicates are found by equality of the cache models, so saving an equal contact twice
        // stores it once.
        if (!contactsSource.get().contains(contact.toCache())) {
            contactsSource.add(contact.toCache())
        }
    }

    override suspend fun editContact(editedContact: ContactEntity) {
        // Nothing happens unless an assignee in progress already has a contact.
        assignSource.getAssigneeInProgress()?.contact?.let { currentContact ->

            if (contactsSource.get().contains(currentContact)) {
                // The stored contact list is changed only when the old contact is in it, but the
                // in-progress assignee is updated either way.
                contactsSource.update(currentContact, editedContact.toCache())
            }

            assignSource.updateContact(editedContact.toCache())
        }
    }

    override suspend fun getAllTickets(): List<TicketEntity> =
        ticketsSource.getTickets().map { it.toData() }

    override suspend fun saveOwnerTicket(ticket: TicketEntity) {
        // Copying keeps the operation, dependants and assignees; only the owner ticket changes.
        assignSource.setAssignData(
            assignSource.getAssignData().copy(
                ownerTicket = ticket.toCache()
            )
        )
    }

    override suspend fun resetAssign() {
        // Replaces the whole AssignData with its defaults, so the assignees list is dropped too.
        assignSource.setAssignData(AssignData())
    }

    override suspend fun saveOwnerDependantTickets(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        assignSource.setAssignData(
            assignSource.getAssignData().copy(
                assignOperationCache = assignOperation.toCache(),
                ownerDependantTickets = dependantTickets?.map { it.toCache() }
            )
        )
    }

    override suspend fun saveAssigneeTicket(ticket: TicketEntity) {
        // Starts a fresh assignee with only a selected ticket, discarding any assignee already in
        // progress and its contact.
        assignSource.setAssigneeInProgress(AssigneeCache(selectedTicket = ticket.toCache()))
    }

    override suspend fun deleteAssigneeTicket() {
        assignSource.setAssigneeInProgress(null)
    }

    override suspend fun saveAssigneeContact(contact: ContactEntity) {
        // With no assignee in progress the copy is skipped and null is written, so this call
        // cannot create one.
        assignSource.setAssigneeInProgress(
            assignSource.getAssigneeInProgress()?.copy(
                contact = contact.toCache()
            )
        )
    }

    override suspend fun getOwnerTicket(): TicketEntity? =
        assignSource.getAssignData().ownerTicket?.toData()

    /**
     * Throws if no operation was stored, so saveOwnerDependantTickets or setAssignInProgress must
     * come first.
     */
    override suspend fun getOwnerAssignOperation(): AssignOperationEntity =
        assignSource.getAssignData().assignOperationCache!!.toData()

    override suspend fun getOwnerDependantTickets(): List<TicketEntity>? =
        assignSource.getAssignData().ownerDependantTickets?.map { it.toData() }

    override suspend fun getAssigneeSelectedTicket(): TicketEntity? =
        assignSource.getAssigneeInProgress()?.selectedTicket?.toData()

    /**
     * Looks up by the assignee's selected ticket id; throws when there are no assignees, no match,
     * or the match has no operation.
     */
    override suspend fun getAssigneeAssignOperation(ticketId: String): AssignOperationEntity =
        assignSource.getAssignData().assignees?.find { it.selectedTicket.id == ticketId }?.assignOperation?.toData()!!

    override suspend fun getAssigneeDependantTickets(): List<TicketEntity>? =
        assignSource.getAssigneeInProgress()?.dependantTickets?.map { it.toData() }

    override suspend fun getOwnerAssignees(): List<AssigneeEntity>? =
        assignSource.getAssignData().assignees?.map { it.toData() }

    override suspend fun deleteAssigneeContact() {
        assignSource.setAssigneeInProgress(
            assignSource.getAssigneeInProgress()?.copy(
                contact = null
            )
        )
    }

    override suspend fun saveAssignee(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        // Converted once and used both for the in-progress assignee and for the replaced list
        // entry.
        val transformedTickets = dependantTickets?.map { it.toCache() }

        assignSource.setAssigneeInProgress(
            assignSource.getAssigneeInProgress()?.copy(
                dependantTickets = transformedTickets,
                assignOperation = assignOperation.toCache()
            )
        )

        // Read back after the write so the assignee carries the new dependants and operation; with
        // nothing in progress this block is skipped.
        assignSource.getAssigneeInProgress()?.let { assignee ->
            // An existing assignee with the same contact is replaced by the one in progress
            val newAssignees = assignSource.getAssignData().assignees.orEmpty().map {
                // Matching is by contact: if the list holds an assignee with contact X and the one
                // in progress also has X, the old entry is replaced.
                if (it.contact == assignee.contact) {
                    assignee.copy(dependantTickets = transformedTickets)
                } else {
                    it
                }
            }.toMutableList()

            // After a replacement the list already holds an equal entry, so the assignee is
            // appended only when no contact matched.
            if (!newAssignees.contains(assignee)) {
                newAssignees.add(assignee)
            }

            assignSource.setAssignData(
                assignSource.getAssignData().copy(
                    assignees = newAssignees
                )
            )
        }

        // The slot is emptied whether or not an assignee was in progress.
        assignSource.setAssigneeInProgress(null)
    }

    override suspend fun releaseAssigneeDependants(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        // Each dependant is marked AVAILABLE before the assignee is saved; a null list frees
        // nothing.
        dependantTickets?.forEach {
            ticketsSource.update(it.toCache(), TicketCache.Status.AVAILABLE)
        }

        // The assignee is then saved with no dependants.
        saveAssignee(assignOperation, emptyList())
    }

    override suspend fun deleteAssignee(ticket: TicketEntity) {
        val assignees = assignSource.getAssignData().assignees
        // The first assignee whose selected ticket has this id is used; with none, nothing
        // changes.
        val assignee = assignees?.find { assignee -> assignee.selectedTicket.id == ticket.id }

        assignee?.let {
            // Both the assignee's own ticket and every dependant are marked AVAILABLE.
            ticketsSource.update(it.selectedTicket, TicketCache.Status.AVAILABLE)

            it.dependantTickets?.forEach { depTicket ->
                ticketsSource.update(depTicket, TicketCache.Status.AVAILABLE)
            }

            val newAssignees = assignSource.getAssignData().assignees?.toMutableList()
            // remove drops the first entry equal to the found assignee.
            newAssignees?.remove(it)

            assignSource.setAssignData(
                assignSource.getAssignData().copy(
                    assignees = newAssignees
                )
            )
        }
    }

    override suspend fun abort() {
        assignSource.clear()

        // The assign state is cleared first, then the tickets source is reset to its defaults.
        ticketsSource.clearAndLoadDefault()
    }

    override suspend fun getEvent(): EventEntity {
        return ticketsSource.getEvent().toData()
    }

    override suspend fun getEventId(): String {
        // Returns only the stored event's id without converting the whole event.
        return ticketsSource.getEvent().id
    }

    override suspend fun getAssigneeInProgressContact(): ContactEntity? =
        assignSource.getAssigneeInProgress()?.contact?.toData()

    override suspend fun storeEvent(event: EventEntity) {
        ticketsSource.saveEvent(event.toCache())
    }

    override suspend fun setAssignInProgress(assignInProgress: AssignInProgressEntity) {
        // Replaces all assign data at once, unlike the single-field copies above.
        assignSource.setAssignData(assignInProgress.toCache())
    }

    override suspend fun releaseTickets(newDependantTickets: List<TicketEntity>) {
        // Only marks the tickets AVAILABLE; the assign data still lists them.
        newDependantTickets.forEach {
            ticketsSource.update(it.toCache(), TicketCache.Status.AVAILABLE)
        }
    }

    override suspend fun resetOwnerTicket() {
        // Clears the owner ticket while keeping operation, dependants and assignees.
        assignSource.setAssignData(
            assignSource.getAssignData().copy(
                ownerTicket = null
            )
        )
    }

    /**
     * Flag read straight from the stored AssignData.
     */
    override suspend fun getOwnerCanCancel(): Boolean =
        assignSource.getAssignData().ownerCanCancel

    override suspend fun getOwnerCanEdit(): Boolean =
        assignSource.getAssignData().ownerCanEdit

}
