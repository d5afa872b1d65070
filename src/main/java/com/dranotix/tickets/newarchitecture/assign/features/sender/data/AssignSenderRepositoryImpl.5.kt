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

@Factory(binds = [AssignSenderRepository::class])
internal class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork
) : AssignSenderRepository {
    /**
     * Confirms the assignee: reads the selected ticket and the in-progress contact from the
     * cache, sends the assignment over the network, and saves the result back to the cache.
     */
    override suspend fun confirmAssignee(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError> {
        val selectedTicket = cache.getAssigneeSelectedTicket()
        val inProgressContact = cache.getAssigneeInProgressContact()
        // Both values must be cached; if either is missing, nothing is sent.
        if (selectedTicket == null || inProgressContact == null) {
            return BaseResult.SpecificError(AssignSenderError.NoAssigneeTicketSelected)
        }

        val dependantTicketIds = dependantTickets.map { ticket -> ticket.id }
        // Only one of email and phone is sent, chosen by contact type; any type other than MAIL or
        // PHONE sends both as null.
        val eventEmail =
            if (inProgressContact.type == ContactEntity.Type.MAIL) inProgressContact.info else null
        val eventPhone =
            if (inProgressContact.type == ContactEntity.Type.PHONE) inProgressContact.info else null

        return try {
            // The event id is also read from the cache on the IO dispatcher, inside this block.
            val response = withContext(Dispatchers.IO) {
                remote.assignToAssignee(
                    isArchtics = selectedTicket.isArchtics,
                    eventId = cache.getEventId(),
                    eventEmail = eventEmail,
                    eventPhone = eventPhone,
                    eventFirstName = inProgressContact.firstName,
                    eventLastName = inProgressContact.lastName,
                    barcode = selectedTicket.id,
                    dependantTickets = dependantTicketIds,
                )
            }

            // The assignee is cached only after the network call returns; a failed call leaves the
            // cache untouched.
            cache.saveAssignee(eventDetail = response, dependantTickets.map { it.toData() })
            Unit.toSuccessResult()
        } catch (error: Exception) {
            // Any Exception from the network call or the cache save becomes a generic error, so
            // callers never see a partial success.
            error.toGenericError()
        }
    }
}
