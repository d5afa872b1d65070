package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

import org.koin.core.annotation.Factory

/**
 * Repository for the assign sender feature, backed by the cache and network sources.
 */
@Factory
class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork
) : AssignSenderRepository {

    override suspend fun deleteAssignee(ticket: Ticket): BaseResult<Unit, AssignSenderError> {
        try {
            val response = remote.cancelAssigneeTickets(
                ticket.isArchtics(),
                cache.getEventId(),
                cache.getAssigneeAssignOperation(ticket.id).id
            )
            // Cache is cleared only after the server confirms the cancellation; a failed response
            // returns NetworkError and leaves the cached assignee in place.
            return if (response.isSuccessful) {
                cache.deleteAssignee(ticket.toData())
                Unit.toSuccessResult()
            } else {
                BaseResult.NetworkError()
            }
        } catch (e: Exception) {
            // Failures while reading the event id or assign operation from the cache are also
            // caught here and reported as a generic error, before any remote call.
            return e.toGenericError()
        }
    }

    override suspend fun getUntakenTickets(): List<Ticket> {
        val assignedIds = mutableSetOf<TicketEntity>()

        // Null sources are skipped, so with no owner or assignees every cached ticket is returned.
        cache.getOwnerTicket()?.let { assignedIds.add(it) }
        cache.getOwnerDependantTickets()?.let { assignedIds.addAll(it) }

        cache.getOwnerAssignees()?.forEach { assignee ->
            assignedIds.add(assignee.selectedTicket)
            assignee.dependantTickets?.let { assignedIds.addAll(it) }
        }

        // Tickets are excluded by id, not by entity equality. With all tickets A, B, C, owner A
        // and assignee B, only C is returned.
        val assignedTicketIds = assignedIds.map { it.id }.toSet()

        return cache.getAllTickets()
            .filter { it.id !in assignedTicketIds }
            .map { it.toDomain() }
    }

    /**
     * Builds the same excluded id set as getUntakenTickets.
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
        // Returns null rather than an empty list when the cache holds no dependants.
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

}
