package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

@Factory
class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork,
) : AssignSenderRepository {

    /**
     * Calls the network to cancel the tickets, then gathers the owner's tickets, dependant
     * tickets and assignees, releases the affected tickets and resets the assignment.
     */
    override suspend fun bulkCancelTickets(): BaseResult<Unit, AssignSenderError> {
        return try {
            val response = withContext(Dispatchers.IO) {
                val owner =
                    cache.getOwnerTicket()?.isArchtics() ?: false
                val eventId = cache.getEventId()
                val ownerAssignOperation =
                    cache.getOwnerAssignOperation()
                remote.bulkCancelTickets(
                    owner,
                    eventId,
                    ownerAssignOperation.id,
                )
            }
            // A null failure list counts as no failures, so the call ends in success.
            val unsuccessfulTicketsIds = response.assignIdsFailures?.toSet() ?: emptySet()
            // Held in a set, so a ticket reached through both the owner and an assignee is kept
            // once when the entries compare equal.
            val ownerTickets = mutableSetOf<TicketEntity>()
            cache.getOwnerTicket()?.let { ownerTickets.add(it) }
            cache.getOwnerDependantTickets()?.let { ownerTickets.addAll(it) }
            cache.getOwnerAssignees()?.forEach { ownerTickets.add(it.selectedTicket) }
            cache.getOwnerAssignees()?.forEach { ownerAssignee ->
                ownerAssignee.dependantTickets?.let {
                    ownerTickets.addAll(it)
                }
            }
            // Only tickets whose id is not in the failure list are passed to releaseTickets;
            // failed tickets are left out.
            val canceledTickets = ownerTickets.filter { t -> unsuccessfulTicketsIds.contains(t.id).not() }
            cache.releaseTickets(canceledTickets)
            cache.resetAssign()
            // The assignment is reset even on partial failure; the caller still gets the failed
            // ids through BulkCancelPartialFailure.
            if (unsuccessfulTicketsIds.isNotEmpty()) {
                BaseResult.SpecificError(AssignSenderError.BulkCancelPartialFailure(unsuccessfulTicketsIds))
            } else {
                Unit.toSuccessResult()
            }
        } catch (e: Exception) {
            // Any exception from the network call or the cache steps becomes a generic error;
            // steps already done are not undone.
            e.toGenericError()
        }
    }
}
