package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import android.net.Uri
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

/**
 * Has no state of its own: every read and write goes through the injected cache, so results depend
 * on the calls made before on the same cache.
 */
@Factory
internal class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork,
    private val contactsPicker: AssignSenderContactsPicker
) : AssignSenderRepository {

    /**
     * Returns every cached ticket whatever its status, unlike the dependant lists below, which
     * keep only AVAILABLE tickets.
     */
    override suspend fun getAvailableTickets(): List<Ticket> =
        cache.getAllTickets().map { it.toDomain() }

    override suspend fun selectOwnerTicket(ticket: Ticket) {
        cache.saveOwnerTicket(ticket.toData())
    }

    // Available tickets other than the owner's one; all available tickets when no owner is selected.
    override suspend fun getTicketsForOwnerDependants(): List<Ticket> = cache.getOwnerTicket()?.id.let { ownerId ->
        cache.getAllTickets().filter {
            // When no owner is cached, ownerId is null, so only the status check removes tickets.
            it.status == TicketEntity.Status.AVAILABLE && it.id != ownerId
        }.map { ticket -> ticket.toDomain() }
    }

    override suspend fun unselectOwner() {
        cache.resetAssign()
    }

    /**
     * Returns a generic error for any non-cancellation failure; cancellation is rethrown so the
     * coroutine stops normally.
     */
    override suspend fun resetOwner(isGroupAdmin: Boolean): BaseResult<Unit, AssignSenderError> {
        return try {
            // Cancels the owner's tickets remotely before releasing them locally.
            withContext(Dispatchers.IO) {
                // With no cached owner ticket, the first argument becomes false because of the ==
                // true comparison.
                remote.cancelOwnerTickets(
                    cache.getOwnerTicket()?.isArchtics == true,
                    cache.getEventId(),
                    cache.getOwnerAssignOperation().id
                )
            }

            // A set is used so a ticket that is both the owner ticket and a dependant is released
            // once, as far as TicketEntity equality allows.
            buildSet {
                cache.getOwnerTicket()?.let { add(it) }
                cache.getOwnerDependantTickets()?.let { addAll(it) }
            }.also { cache.releaseTickets(it.toList()) }

            // A non-admin loses the whole assignment, while a group admin keeps assignees and only
            // drops the owner ticket.
            if (!isGroupAdmin) {
                cache.resetAssign()
            } else {
                // The owner ticket is read again after the release, so resetOwnerTicket runs only
                // if the cache still holds one.
                cache.getOwnerTicket()?.let {
                    cache.resetOwnerTicket()
                }
            }

            Unit.toSuccessResult()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Any exception but cancellation from the remote call or the cache ends here as a
            // generic error instead of propagating.
            exception.toGenericError()
        }
    }


    /**
     * Calls the network to cancel the tickets, then gathers the owner's tickets, dependant
     * tickets and assignees, releases the affected tickets and resets the assignment.
     */
    override suspend fun bulkCancelTickets(): BaseResult<Unit, AssignSenderError> {
        return try {
            // The owner, event and operation are read inside the IO block, so the cache reads also
            // run off the caller's dispatcher.
            val response = withContext(Dispatchers.IO) {
                val owner =
                    cache.getOwnerTicket()?.isArchtics ?: false
                val eventId = cache.getEventId()
                val ownerAssignOperation =
                    cache.getOwnerAssignOperation()
                remote.bulkCancelTickets(
                    owner,
                    eventId,
                    ownerAssignOperation.id,
                )
            }
            // A null error list counts as full success. For example, with owner ticket A,
            // dependant B and assignee ticket C, errors [C] releases A and B and returns
            // BulkCancelPartialFailure({C}).
            val unsuccessfulTicketsIds = response.errors?.toSet() ?: emptySet()
            val ownerTickets = mutableSetOf<TicketEntity>()
            cache.getOwnerTicket()?.let { ownerTickets.add(it) }
            cache.getOwnerDependantTickets()?.let { ownerTickets.addAll(it) }
            // Adds each assignee's selected ticket, and the loop after it adds their dependants,
            // so every ticket tied to the owner's assignment is a candidate for release.
            cache.getOwnerAssignees()?.forEach { ownerTickets.add(it.selectedTicket) }
            cache.getOwnerAssignees()?.forEach { ownerAssignee ->
                ownerAssignee.dependantTickets?.let {
                    ownerTickets.addAll(it)
                }
            }
            val canceledTickets = ownerTickets.filter { t -> unsuccessfulTicketsIds.contains(t.id).not() }
            cache.releaseTickets(canceledTickets)
            // The assignment is reset even on partial failure; the failed ids are reported only
            // through the returned error.
            cache.resetAssign()
            if (unsuccessfulTicketsIds.isNotEmpty()) {
                BaseResult.SpecificError(AssignSenderError.BulkCancelPartialFailure(unsuccessfulTicketsIds))
            } else {
                Unit.toSuccessResult()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception but cancellation from the network call or the cache steps becomes a
            // generic error; steps already done are not undone.
            e.toGenericError()
        }
    }


    override suspend fun confirmOwnerTickets(
        dependantTickets: List<Ticket>
    ): BaseResult<Unit, AssignSenderError> {
        // Reading the owner ticket is not covered by the error handling below
        val ownerTicket = cache.getOwnerTicket()
            ?: return BaseResult.SpecificError(AssignSenderError.NoOwnerTicketSelected)
        // Any Exception but cancellation from the network call or the cache save becomes a
        // generic error.
        return try {
            // Sends the owner ticket id with the ids of the chosen dependants; the returned
            // operation is what gets cached.
            val operation = withContext(Dispatchers.IO) {
                remote.assignToOwner(
                    ownerTicket.isArchtics,
                    cache.getEventId(),
                    ownerTicket.id,
                    dependantTickets.map { it.id }
                )
            }
            // Runs only after the network call succeeds, so a failed assign leaves the cached
            // dependants as they were.
            cache.saveOwnerDependantTickets(operation, dependantTickets.map { it.toData() })
            Unit.toSuccessResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.toGenericError()
        }
    }

    override suspend fun editOwnerTickets(
        previousDependantTickets: List<Ticket>,
        newDependantTickets: List<Ticket>
    ): BaseResult<Unit, AssignSenderError> {
        // Unlike confirmOwnerTickets, a missing owner ticket here is reported as success and makes
        // no network call.
        return try {
        val ownerTicket = cache.getOwnerTicket()
        if (ownerTicket == null) {
            return Unit.toSuccessResult()
        }
        val operation = withContext(Dispatchers.IO) {
            remote.editOwnerAssign(
                ownerTicket.isArchtics,
                cache.getOwnerAssignOperation().id,
                cache.getEventId(),
                ownerTicket.id,
                previousDependantTickets.map { it.id },
                newDependantTickets.map { it.id }
            )
        }
        // Releases the dropped dependants before the new list is saved. For example, previous [A,
        // B] and new [B, C] releases A only, then saves B and C with the returned operation.
        releaseOwnerDependantTickets(previousDependantTickets, newDependantTickets)
        cache.saveOwnerDependantTickets(operation, newDependantTickets.map { it.toData() })
        Unit.toSuccessResult()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.toGenericError()
    }
    }


    // Releases the previous dependant tickets that are not part of the new dependant tickets.
    private suspend fun releaseOwnerDependantTickets(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?,
    ) {
        // A null previous list means nothing to release; a null new list releases every previous
        // ticket because newIds is empty.
        if (previousDependantTickets == null) return
        val newIds = newDependantTickets?.map { it.id }?.toSet() ?: emptySet()
        val releasedTickets = previousDependantTickets.filter { !newIds.contains(it.id) }
        cache.releaseTickets(releasedTickets.map { it.toData() })
    }

    override suspend fun selectAssigneeTicket(ticket: Ticket) {
        cache.saveAssigneeTicket(ticket.toData())
    }

    override suspend fun unselectAssigneeTicket() {
        cache.deleteAssigneeTicket()
    }

    /**
     * Excludes the owner ticket, the owner's dependants, the assignee's selected ticket and
     * dependants, and each owner assignee's dependants. The status is not checked, so excluded ids
     * are the only filter.
     */
    override suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket> {
        val selectedTickets = mutableSetOf<TicketEntity>()
        cache.getOwnerTicket()?.let { selectedTickets.add(it) }
        cache.getOwnerDependantTickets()?.let { selectedTickets.addAll(it) }
        cache.getAssigneeSelectedTicket()?.let { selectedTickets.add(it) }
        cache.getAssigneeDependantTickets()?.let { selectedTickets.addAll(it) }
        cache.getOwnerAssignees()?.forEach { assignee ->
            assignee.dependantTickets?.let { selectedTickets.addAll(it) }
        }
        val selectedIds = selectedTickets.map { it.id }.toSet()
        // Matches by id rather than entity equality, so a cached ticket counts as taken even if
        // its other fields differ from the saved copy.
        return cache.getAllTickets()
            .filter { !selectedIds.contains(it.id) }
            .map { it.toDomain() }
    }

    override suspend fun getRecentContacts(): List<Contact> {
        return cache.getContacts().map { it.toDomain() }
    }

    override suspend fun selectContact(contact: Contact) {
        cache.saveAssigneeContact(contact.toData())
    }

    /**
     * Differs from the method above by also excluding each owner assignee's selected ticket and by
     * keeping only AVAILABLE tickets.
     */
    override suspend fun getTicketsForAssigneeDependants(): List<Ticket> {
        val ticketsToExclude = mutableSetOf<TicketEntity>()
        cache.getOwnerTicket()?.let { ticketsToExclude.add(it) }
        cache.getOwnerDependantTickets()?.let { ticketsToExclude.addAll(it) }
        cache.getAssigneeSelectedTicket()?.let { ticketsToExclude.add(it) }
        cache.getAssigneeDependantTickets()?.let { ticketsToExclude.addAll(it) }
        cache.getOwnerAssignees()?.forEach { assignee ->
            ticketsToExclude.add(assignee.selectedTicket)
            assignee.dependantTickets?.let { ticketsToExclude.addAll(it) }
        }
        val ticketIdsToExclude = ticketsToExclude.map { it.id }.toSet()
        return cache.getAllTickets()
            .filter {
                it.status == TicketEntity.Status.AVAILABLE && !ticketIdsToExclude.contains(it.id)
            }
            .map { it.toDomain() }
    }

    override suspend fun getAssigneeInProgressContact(): Contact? {
        return cache.getAssigneeInProgressContact()?.toDomain()
    }

    override suspend fun unselectContact() {
        cache.deleteAssigneeContact()
    }

    /**
     * Confirms the assignee: reads the selected ticket and the in-progress contact from the
     * cache, sends the assignment over the network, and saves the result back to the cache.
     */
    override suspend fun confirmAssignee(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError> {
        // Either value missing yields the same NoAssigneeTicketSelected error, even when only the
        // contact is absent.
        val selectedTicket = cache.getAssigneeSelectedTicket()
        val inProgressContact = cache.getAssigneeInProgressContact()
        if (selectedTicket == null || inProgressContact == null) {
            return BaseResult.SpecificError(AssignSenderError.NoAssigneeTicketSelected)
        }

        val dependantTicketIds = dependantTickets.map { ticket -> ticket.id }
        // The contact info goes to the email or phone argument by contact type; a contact of any
        // other type sends neither.
        val eventEmail =
            if (inProgressContact.type == ContactEntity.Type.MAIL) inProgressContact.info else null
        val eventPhone =
            if (inProgressContact.type == ContactEntity.Type.PHONE) inProgressContact.info else null

        return try {
            val response = withContext(Dispatchers.IO) {
                remote.assignToAssignee(
                    selectedTicket.isArchtics,
                    cache.getEventId(),
                    eventEmail,
                    eventPhone,
                    inProgressContact.firstName,
                    inProgressContact.lastName,
                    selectedTicket.id,
                    dependantTicketIds,
                )
            }

            // The network response and the dependants' entities are stored together, after the
            // call returns.
            cache.saveAssignee(response, dependantTickets.map { it.toData() })
            Unit.toSuccessResult()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Any Exception but cancellation from the network call or the cache save becomes a
            // generic error, so callers never see a partial success.
            error.toGenericError()
        }
    }


    // Validates the selected assignee and owner tickets, sends the edit to the
    // network and saves the resulting assign operation.
    override suspend fun editAssignee(
        isGroupAdmin: Boolean,
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?,
    ): BaseResult<Unit, AssignSenderError> {
        // Any exception but cancellation from the cache or the network, including a failed edit,
        // is returned as a generic error instead of thrown.
        return try {
            // Both the cache reads and the network edit run inside the IO context, and
            // return@withContext makes the specific errors the result of the try.
            withContext(Dispatchers.IO) {
                val selectedTicket = cache.getAssigneeSelectedTicket()
                val assigneeContact = cache.getAssigneeInProgressContact()

                if (selectedTicket == null || assigneeContact == null) {
                    return@withContext BaseResult.SpecificError(AssignSenderError.NoAssigneeTicketSelected)
                }

                val mail = if (assigneeContact.type == ContactEntity.Type.MAIL)
                    assigneeContact.info else null
                val phone = if (assigneeContact.type == ContactEntity.Type.PHONE)
                    assigneeContact.info else null

                val ownerTicket = cache.getOwnerTicket()
                // Group admins may go on without an owner ticket; otherwise the owner ticket is
                // only checked for presence and not passed to the network.
                if (!isGroupAdmin && ownerTicket == null) {
                    return@withContext BaseResult.SpecificError(AssignSenderError.NoOwnerTicketSelected)
                }

                // The assign operation id is looked up by the selected ticket's id, so the
                // assignee must already have a saved operation.
                val editResult = remote.editAssignee(
                    selectedTicket.isArchtics,
                    cache.getAssigneeAssignOperation(selectedTicket.id).id,
                    cache.getEventId(),
                    mail,
                    phone,
                    assigneeContact.firstName,
                    assigneeContact.lastName,
                    selectedTicket.id,
                    previousDependantTickets?.map { ticket -> ticket.id },
                    newDependantTickets?.map { ticket -> ticket.id },
                )

                // Saves the edit result with the new dependants, or with null when no new list was
                // given.
                cache.saveAssignee(editResult, newDependantTickets?.map { ticket -> ticket.toData() })
                Unit.toSuccessResult()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.toGenericError()
        }
    }


    /**
     * Has no try/catch or IO switch: the network returns a BaseResult itself, and any exception
     * from the cache or network reaches the caller.
     */
    override suspend fun editRecipient(
        isGroupAdmin: Boolean,
        dependantTickets: List<Ticket>?,
        sendOne: Boolean
    ): BaseResult<AssignOperationEntity, AssignSenderError> {
        val assigneeTicket = cache.getAssigneeSelectedTicket()
        val contact = cache.getAssigneeInProgressContact()
        if (assigneeTicket == null || contact == null) {
            return BaseResult.SpecificError(AssignSenderError.NoAssigneeTicketSelected)
        }
        // Only group admins may edit a recipient without an owner ticket
        val ownerTicket = cache.getOwnerTicket()
        if (isGroupAdmin.not() && ownerTicket == null) {
            return BaseResult.SpecificError(AssignSenderError.NoOwnerTicketSelected)
        }

        val assignOperation =
            cache.getAssigneeAssignOperation(assigneeTicket.id)
        val result = remote.editRecipient(
            assigneeTicket.isArchtics,
            assignOperation.id,
            cache.getEventId(),
            if (contact.type == ContactEntity.Type.MAIL) contact.info else null,
            if (contact.type == ContactEntity.Type.PHONE) contact.info else null,
            contact.firstName,
            contact.lastName,
            assigneeTicket.id,
            dependantTickets?.map { it.id },
            sendOne
        )
        // The cache changes only on success: sendOne releases the assignee's dependants against
        // the result, while otherwise the assignee is saved with them.
        if (result is BaseResult.Success) {
            val dependants = dependantTickets?.map { it.toData() }
            if (sendOne) {
                cache.releaseAssigneeDependants(result.value, dependants)
            } else {
                cache.saveAssignee(result.value, dependants)
            }
        }
        // The network result is returned unchanged, errors included.
        return result
    }

    override suspend fun getAssignees(): List<Assignee>? {
        return cache.getOwnerAssignees()?.map { it.toDomain() }
    }


    /**
     * Runs on the caller's dispatcher. The network call takes the domain ticket's isArchtics() and
     * the operation cached for that ticket.
     */
    override suspend fun deleteAssignee(ticket: Ticket): BaseResult<Unit, AssignSenderError> {
        try {
            val response = remote.cancelAssigneeTickets(
                ticket.isArchtics(),
                cache.getEventId(),
                cache.getAssigneeAssignOperation(ticket.id).id
            )
            // The assignee is removed from the cache only when the response reports success; any
            // other response gives NetworkError.
            return if (response.isSuccessful) {
                cache.deleteAssignee(ticket.toData())
                Unit.toSuccessResult()
            } else {
                BaseResult.NetworkError()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return e.toGenericError()
        }
    }

    /**
     * Treats the owner ticket, its dependants and each assignee's selected and dependant tickets
     * as taken, and returns the rest whatever their status.
     */
    override suspend fun getUntakenTickets(): List<Ticket> {
        val assignedIds = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let { assignedIds.add(it) }
        cache.getOwnerDependantTickets()?.let { assignedIds.addAll(it) }

        cache.getOwnerAssignees()?.forEach { assignee ->
            assignedIds.add(assignee.selectedTicket)
            assignee.dependantTickets?.let { assignedIds.addAll(it) }
        }

        val assignedTicketIds = assignedIds.map { it.id }.toSet()

        return cache.getAllTickets()
            .filter { it.id !in assignedTicketIds }
            .map { it.toDomain() }
    }

    /**
     * Collects the same tickets and filter as getUntakenTickets, so both methods return the same
     * list for the same cache state.
     */
    override suspend fun getTicketsForAssignee(): List<Ticket> {
        val ownerAssignedIds = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let { ownerAssignedIds.add(it) }
        cache.getOwnerDependantTickets()?.let { ownerAssignedIds.addAll(it) }

        cache.getOwnerAssignees()?.forEach { assignee ->
            ownerAssignedIds.add(assignee.selectedTicket)
            assignee.dependantTickets?.let { ownerAssignedIds.addAll(it) }
        }

        val assignedTicketIds = ownerAssignedIds.map { it.id }.toSet()

        return cache.getAllTickets()
            .filter { it.id !in assignedTicketIds }
            .map { it.toDomain() }
    }

    override suspend fun getOwnerDependants(): List<Ticket>? {
        return cache.getOwnerDependantTickets()?.map { it.toDomain() }
    }

    override suspend fun getOwnerTicket(): Ticket? {
        return cache.getOwnerTicket()?.toDomain()
    }

    override suspend fun saveContact(contact: Contact) {
        cache.saveContact(contact.toData())
    }

    override suspend fun editContact(editedContact: Contact) {
        cache.editContact(editedContact.toData())
    }


    override suspend fun abortAssign() {
        cache.abort()
    }

    override suspend fun getEvent(): Event {
        return cache.getEvent().toDomain()
    }

    /**
     * Returns false when there are no assignees or none holds this ticket as its selected ticket.
     */
    override suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean {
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

    /**
     * The returns inside the lets exit the method directly. It is true when there is no
     * in-progress info or no assignees; otherwise it is false if any assignee's contact info
     * matches ignoring case, so "ABC" matches "abc".
     */
    override suspend fun hasAssigneeNeverBeenSelected(): Boolean {
        return cache.getAssigneeInProgressContact()?.info?.let { infoInProgress ->
            return cache.getOwnerAssignees()?.let { assignees ->
                return !assignees.any { it.contact?.info.equals(infoInProgress, true) }
            } ?: true
        } ?: true
    }

    /**
     * Delegates straight to the contacts picker with no cache access.
     */
    override suspend fun getContactDetails(contactUri: Uri): ContactDetails = contactsPicker.getContactDetails(contactUri)

    override suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3? {

        // Finds the assignee whose contact, mapped to domain, equals the given one; null when no
        // assignee matches.
        val assignee = cache.getOwnerAssignees()?.find { it.contact?.toDomain() == contact }
            ?: return null

        val dependantTickets = assignee.dependantTickets?.map { it.toDomain() } ?: emptyList()
        val assigneeSelectedTicket = assignee.selectedTicket.toDomain()

        // Untaken tickets exclude this assignee's own tickets, so they are added back for the edit
        // list. The parent list is untaken tickets only, read from the cache a second time.
        return EditStep3(
            untakenTickets = (getUntakenTickets().plus(dependantTickets).plus(assigneeSelectedTicket)),
            selectedTicket = assigneeSelectedTicket,
            dependantTicketsForSelectedTicket = dependantTickets,
            parentTicketsNotSelected = getUntakenTickets()
        )
    }

    /**
     * Reads the event from the cache on each call, so it follows the latest storeEvent.
     */
    override suspend fun isAssignBulkCancelEnabled(): Boolean {
        return getEvent().isBulkCancelEnabled
    }

    override suspend fun getOwnerCanCancel() = cache.getOwnerCanCancel()

    override suspend fun getOwnerCanEdit() = cache.getOwnerCanEdit()
}
