package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3
import org.koin.core.annotation.Factory

// Sender repository that delegates to the cache and contacts picker, and builds the
// edit step for an assignee contact.
@Factory
internal class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val contactsPicker: AssignSenderContactsPicker
) : AssignSenderRepository {

    override suspend fun abortAssign() {
        cache.abort()
    }

    override suspend fun getEvent(): Event {
        return cache.getEvent().toDomain()
    }

    override suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean {
        // False when there are no owner assignees or none holds this ticket as its selected
        // ticket. Only the first assignee with a matching ticket id is checked.
        val status = cache.getOwnerAssignees()
            ?.find { it.selectedTicket.id == ticket.id }
            ?.status
        return status == AssigneeEntity.Status.ACCEPTED
    }

    override suspend fun storeEvent(event: Event) {
        cache.storeEvent(event.toData())
    }

    override suspend fun setAssignInProgress(assignInProgress: AssignInProgress) {
        cache.setAssignInProgress(assignInProgress.toData())
    }

    override suspend fun hasAssigneeNeverBeenSelected(): Boolean {
        // True when no contact is in progress, its info is null, or there are no owner assignees.
        // Otherwise, true only if no assignee's contact info matches, ignoring case. The inner
        // returns exit this function from inside the inline lets.
        return cache.getAssigneeInProgressContact()?.info?.let { infoInProgress ->
            return cache.getOwnerAssignees()?.let { assignees ->
                return !assignees.any { it.contact?.info.equals(infoInProgress, true) }
            } ?: true
        } ?: true
    }

    override suspend fun getContactDetails(contactUri: Uri): ContactDetails = contactsPicker.getContactDetails(contactUri)

    override suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3? {

        // Null when no assignee's contact, mapped to the domain model, equals the given contact.
        val assignee = cache.getOwnerAssignees()?.find { it.contact?.toDomain() == contact }
            ?: return null

        // A null dependant list is treated as empty.
        val dependantTickets = assignee.dependantTickets?.map { it.toDomain() } ?: emptyList()
        val assigneeSelectedTicket = assignee.selectedTicket.toDomain()

        // Untaken tickets come first, followed by this assignee's dependants and selected ticket,
        // so the edit step can offer back what they already hold.
        return EditStep3(
            untakenTickets = (getUntakenTickets().plus(dependantTickets).plus(assigneeSelectedTicket)),
            selectedTicket = assigneeSelectedTicket,
            dependantTicketsForSelectedTicket = dependantTickets,
            parentTicketsNotSelected = getUntakenTickets()
        )
    }

    override suspend fun isAssignBulkCancelEnabled(): Boolean {
        return getEvent().isBulkCancelEnabled
    }

    override suspend fun getOwnerCanCancel() = cache.getOwnerCanCancel()

    override suspend fun getOwnerCanEdit() = cache.getOwnerCanEdit()


}
