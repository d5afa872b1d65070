package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.annotation.Factory

// Owner ticket confirm and edit operations: read the owner ticket from the cache, call the
// network on the IO dispatcher and save the result back to the cache.
@Factory
class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork
) : AssignSenderRepository {

    override suspend fun confirmOwnerTickets(
        dependantTickets: List<Ticket>
    ): BaseResult<Unit, AssignSenderError> {
        // Reading the owner ticket is not covered by the error handling below
        val ownerTicket = cache.getOwnerTicket()
            ?: return BaseResult.SpecificError(AssignSenderError.NoOwnerTicketSelected)
        // Any Exception from the network call or the cache save becomes a generic error.
        return try {
            val operation = withContext(Dispatchers.IO) {
                remote.assignToOwner(
                    isArtics = ownerTicket.isArchtics,
                    eventId = cache.getEventId(),
                    ownerTicketId = ownerTicket.id,
                    dependantTicketIds = dependantTickets.map { it.id }
                )
            }
            // The cache is written only after the remote call returns; if this save throws, the
            // caller gets a generic error although the remote assignment already went through.
            cache.saveOwnerDependantTickets(operation, dependantTickets.map { it.toData() })
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }

    override suspend fun editOwnerTickets(
        previousDependantTickets: List<Ticket>,
        newDependantTickets: List<Ticket>
    ): BaseResult<Unit, AssignSenderError> = try {
        val ownerTicket = cache.getOwnerTicket()
        if (ownerTicket == null) {
            // Unlike confirm, a missing owner ticket ends here as success, with no network call
            // and no cache change.
            return Unit.toSuccessResult()
        }
        // The cache reads in the argument list, including the stored operation id, also run on the
        // IO dispatcher.
        val operation = withContext(Dispatchers.IO) {
            remote.editOwnerAssign(
                isArtics = ownerTicket.isArchtics,
                editOperationId = cache.getOwnerAssignOperation().id,
                eventId = cache.getEventId(),
                ownerTicketId = ownerTicket.id,
                dependantTicketIdsToRemove = previousDependantTickets.map { it.id },
                newDependantTicketIds = newDependantTickets.map { it.id }
            )
        }
        // Runs only after the remote edit returns, so a remote failure leaves the cache untouched.
        releaseOwnerDependantTickets(previousDependantTickets, newDependantTickets)
        cache.saveOwnerDependantTickets(operation, newDependantTickets.map { it.toData() })
        Unit.toSuccessResult()
    } catch (e: Exception) {
        e.toGenericError()
    }
}
