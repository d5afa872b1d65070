package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

import org.koin.core.annotation.Factory

@Factory
internal class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork
) : AssignSenderRepository {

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
            cache.getAssigneeAssignOperation(assigneeTicketId = assigneeTicket.id)
        val result = remote.editRecipient(
            isArchtics = assigneeTicket.isArchtics,
            assignId = assignOperation.id,
            eventId = cache.getEventId(),
            email = if (contact.type == ContactEntity.Type.MAIL) contact.info else null,
            phoneNumber = if (contact.type == ContactEntity.Type.PHONE) contact.info else null,
            firstName = contact.firstName,
            lastName = contact.lastName,
            ownerId = assigneeTicket.id,
            dependantIds = dependantTickets?.map { it.id },
            isSeatedTicketDefaulted = sendOne
        )
        // The cache is updated only after a successful call; on any error it stays untouched and
        // the error result is returned unchanged.
        if (result is BaseResult.Success) {
            // A null dependant list stays null here and in the request.
            val dependants = dependantTickets?.map { it.toData() }
            // With sendOne the dependants are released from the assignee; otherwise the assignee
            // is saved together with them.
            if (sendOne) {
                cache.releaseAssigneeDependants(result.value, dependants)
            } else {
                cache.saveAssignee(result.value, dependants)
            }
        }
        return result
    }

    override suspend fun getAssignees(): List<Assignee>? {
        // Returns null, not an empty list, when the cache holds no assignees.
        return cache.getOwnerAssignees()?.map { it.toDomain() }
    }
}
