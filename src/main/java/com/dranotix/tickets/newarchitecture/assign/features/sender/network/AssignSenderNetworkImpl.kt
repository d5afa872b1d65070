/*
 * Turns ticket assignment operations into AssignRequest payloads, sends them through
 * AssignSenderService and maps the replies into entities. Owner operations send assignType "SELF"
 * with no recipient, while assignee and recipient operations send "OTHER" with a Recipient built
 * from the contact fields. Each ticket list starts with the main ticket flagged false, followed by
 * dependant tickets flagged true. The edit methods compare the previous and new dependant ids to
 * give each dependant an "assigned", "removed" or "added" status. Except for editRecipient,
 * service failures are not caught here, and the owner and bulk cancel calls turn unsuccessful
 * responses into HttpException.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.BulkCancelOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import kotlinx.coroutines.CancellationException
import org.koin.core.annotation.Factory
import retrofit2.HttpException
import retrofit2.Response

@Factory
internal class AssignSenderNetworkImpl(
    private val service: AssignSenderService
) : AssignSenderNetwork {

    override suspend fun assignToOwner(
        isArchtics: Boolean,
        eventId: String,
        ownerTicketId: String,
        dependantTicketIds: List<String>?,
    ): AssignOperationEntity {
        // The main ticket comes first, flagged false, and each dependant follows, flagged true. A
        // null dependant list sends only the main ticket. For example, owner A with dependants [B,
        // C] gives [A(false), B(true), C(true)].
        val tickets = listOf(AssignRequest.Ticket(ownerTicketId, false)) +
                (dependantTicketIds?.map { AssignRequest.Ticket(it, true) } ?: emptyList())

        val request = AssignRequest(
            eventId = eventId,
            ticketIds = tickets,
            assignType = "SELF"
        )

        val response = service.assignTickets(isArchtics, request)
        // A null assignUrl becomes an empty string. The response status is not copied on this
        // path.
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl ?: "",
            customSmsMessage = response.customSmsMessage
        )
    }

    override suspend fun editOwnerAssign(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        ownerTicketId: String,
        previousDependantTicketIds: List<String>,
        newDependantTicketIds: List<String>,
    ): AssignOperationEntity {
        // Converting to sets drops duplicate ids, so each dependant is emitted at most once by the
        // loops below.
        val previousSet = previousDependantTicketIds.toSet()
        val newSet = newDependantTicketIds.toSet()
        val ticketsToUpdate = mutableListOf<AssignRequest.Ticket>()

        ticketsToUpdate.add(AssignRequest.Ticket(ownerTicketId, false))

        // The owner ticket is sent without a status. Every previous dependant is marked "assigned"
        // if it is still wanted and "removed" otherwise. For example, previous [B, C] and new [C,
        // D] give [A, B removed, C assigned, D added].
        for (prevId in previousSet) {
            if (newSet.contains(prevId)) {
                ticketsToUpdate.add(AssignRequest.Ticket(prevId, true, "assigned"))
            } else {
                ticketsToUpdate.add(AssignRequest.Ticket(prevId, true, "removed"))
            }
        }

        // Only ids missing from the previous set are marked "added", so an id in both lists
        // appears once, as "assigned".
        for (newId in newSet) {
            if (!previousSet.contains(newId)) {
                ticketsToUpdate.add(AssignRequest.Ticket(newId, true, "added"))
            }
        }

        val request = AssignRequest(
            eventId = eventId,
            ticketIds = ticketsToUpdate,
            assignType = "SELF"
        )

        val response = service.editTickets(isArchtics, assignId, request)
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl ?: "",
            customSmsMessage = response.customSmsMessage
        )
    }

    override suspend fun assignToAssignee(
        isArchtics: Boolean,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?,
    ): AssignOperationEntity {
        val tickets = listOf(AssignRequest.Ticket(assigneeTicketId, false)) +
                (dependantTicketIds?.map { AssignRequest.Ticket(it, true) } ?: emptyList())

        val recipient = AssignRequest.Recipient(
            email = email,
            firstName = firstName,
            lastName = lastName,
            phone = phone
        )

        val request = AssignRequest(
            eventId = eventId,
            ticketIds = tickets,
            recipient = recipient,
            assignType = "OTHER"
        )

        val response = service.assignTickets(isArchtics, request)
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl ?: "",
            customSmsMessage = response.customSmsMessage
        )
    }

    override suspend fun editAssignee(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?
    ): AssignOperationEntity {
        // Null lists count as empty. If both are null, only the assignee ticket is sent. If only
        // the previous list is null, every new dependant is "added".
        val previousSet = previousDependantTicketIds?.toSet() ?: emptySet()
        val newSet = newDependantTicketIds?.toSet() ?: emptySet()
        val ticketsToUpdate = mutableListOf<AssignRequest.Ticket>()

        ticketsToUpdate.add(AssignRequest.Ticket(assigneeTicketId, false))

        for (prevId in previousSet) {
            if (newSet.contains(prevId)) {
                ticketsToUpdate.add(AssignRequest.Ticket(prevId, true, "assigned"))
            } else {
                ticketsToUpdate.add(AssignRequest.Ticket(prevId, true, "removed"))
            }
        }

        for (newId in newSet) {
            if (!previousSet.contains(newId)) {
                ticketsToUpdate.add(AssignRequest.Ticket(newId, true, "added"))
            }
        }

        val recipient = AssignRequest.Recipient(
            email = email,
            firstName = firstName,
            lastName = lastName,
            phone = phone
        )

        val request = AssignRequest(
            eventId = eventId,
            ticketIds = ticketsToUpdate,
            recipient = recipient,
            assignType = "OTHER"
        )

        val response = service.editTickets(isArchtics, assignId, request)
        // Unlike the owner edit, this mapping also carries the response status.
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl ?: "",
            status = response.status,
            customSmsMessage = response.customSmsMessage
        )
    }

    /**
     * Unlike the other calls, failures here are caught and returned as a generic error result
     * instead of being thrown; only cancellation is thrown on.
     */
    override suspend fun editRecipient(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?,
        sendOne: Boolean
    ): BaseResult<AssignOperationEntity, AssignSenderError> {
        // No diff is made here. Every dependant gets the same status, chosen by sendOne. For
        // example, assignee A with dependants [B, C] and sendOne true gives [A assigned, B
        // removed, C removed]. With sendOne false, all are "assigned".
        val tickets = mutableListOf<AssignRequest.Ticket>()

        // Always include the assignee ticket as assigned
        tickets.add(AssignRequest.Ticket(assigneeTicketId, false, "assigned"))

        // Add dependent tickets based on sendOne flag
        dependantTicketIds?.forEach { ticketId ->
            val ticketType = if (sendOne) "removed" else "assigned"
            tickets.add(AssignRequest.Ticket(ticketId, true, ticketType))
        }

        // Only building the request, the service call and the mapping are inside the try. The
        // ticket list above is built outside it.
        return try {
            val recipient = AssignRequest.Recipient(
                email = email,
                firstName = firstName,
                lastName = lastName,
                phone = phone
            )

            val request = AssignRequest(
                eventId = eventId,
                ticketIds = tickets,
                recipient = recipient,
                assignType = "OTHER"
            )

            val response = service.editRecipient(isArchtics, assignId, request)
            
            AssignOperationEntity(
                id = response.assignId,
                url = response.assignUrl ?: "",
                status = response.status,
                customSmsMessage = response.customSmsMessage
            ).toSuccessResult()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // being turned into a generic error result.
            throw e
        } catch (e: Exception) {
            // Any other exception, including HTTP and network failures, becomes an error result
            // instead of being thrown to the caller.
            e.toGenericError()
        }
    }

    override suspend fun cancelOwnerTickets(isArchtics: Boolean, eventId: String, assignId: String) {
        // The service takes assignId before eventId, which is the reverse of this method's
        // parameter order.
        val response = service.cancelAssign(isArchtics, assignId, eventId)
        // A non-successful response is thrown as HttpException. On success, the body is ignored
        // and the call just returns.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    /**
     * The raw Response is returned without a success check, so the caller must inspect
     * isSuccessful itself.
     */
    override suspend fun cancelAssigneeTickets(isArchtics: Boolean, eventId: String, assignId: String): Response<Unit> =
        service.cancelAssign(isArchtics, assignId, eventId)

    override suspend fun bulkCancelTickets(isArchtics: Boolean, eventId: String, assignId: String): BulkCancelOperationEntity {
        val response = service.bulkCancelAssign(isArchtics, assignId, eventId)
        if (!response.isSuccessful) throw HttpException(response)
        // A successful response with a null body yields a default BulkCancelOperationEntity.
        // Otherwise the errors collection becomes a set, which drops duplicates, and a null errors
        // value stays null.
        val body = response.body()
        return if (body != null) {
            BulkCancelOperationEntity(
                assignId = body.assignId,
                errors = body.errors?.toSet()
            )
        } else {
            BulkCancelOperationEntity()
        }
    }
}
