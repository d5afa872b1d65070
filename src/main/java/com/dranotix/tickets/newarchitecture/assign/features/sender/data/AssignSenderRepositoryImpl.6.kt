package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.annotation.Factory

@Factory
class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork
) : AssignSenderRepository {

    // Validates the selected assignee and owner tickets, sends the edit to the
    // network and saves the resulting assign operation.
    override suspend fun editAssignee(
        isGroupAdmin: Boolean,
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?,
    ): BaseResult<Unit, AssignSenderError> {
        // Any exception from the cache or the network, including a failed edit, is returned as a
        // generic error instead of thrown.
        return try {
            withContext(Dispatchers.IO) {
                val selectedTicket = cache.getAssigneeSelectedTicket()
                val assigneeContact = cache.getAssigneeInProgressContact()

                // Both the ticket and the contact are required; missing either gives the same
                // error.
                if (selectedTicket == null || assigneeContact == null) {
                    return@withContext BaseResult.SpecificError(AssignSenderError.NoAssigneeTicketSelected)
                }

                // Only the field matching the contact type is sent, so at most one of mail and
                // phone is non-null; any other type sends neither.
                val mail = if (assigneeContact.type == ContactEntity.Type.MAIL)
                    assigneeContact.info else null
                val phone = if (assigneeContact.type == ContactEntity.Type.PHONE)
                    assigneeContact.info else null

                val ownerTicket = cache.getOwnerTicket()
                // Group admins may continue without an owner ticket; everyone else is stopped
                // here, before any network call.
                if (!isGroupAdmin && ownerTicket == null) {
                    return@withContext BaseResult.SpecificError(AssignSenderError.NoOwnerTicketSelected)
                }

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

                // The new dependants are stored alongside the network result; a null list stays
                // null rather than becoming empty.
                cache.saveAssignee(editResult, newDependantTickets?.map { ticket -> ticket.toData() })
                Unit.toSuccessResult()
            }
        } catch (e: Exception) {
            e.toGenericError()
        }
    }
}
