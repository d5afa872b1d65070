package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.annotation.Factory

@Factory
internal class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork,
    private val contactsPicker: AssignSenderContactsPicker
) : AssignSenderRepository {

    override suspend fun getAvailableTickets(): List<Ticket> =
        cache.getAllTickets().map { it.toDomain() }

    override suspend fun selectOwnerTicket(ticket: Ticket) {
        cache.saveOwnerTicket(ticket.toData())
    }

    // Available tickets other than the owner's one; all available tickets when no owner is selected.
    override suspend fun getTicketsForOwnerDependants(): List<Ticket> = cache.getOwnerTicket()?.id.let { ownerId ->
        cache.getAllTickets().filter {
            it.status == TicketEntity.Status.AVAILABLE && it.id != ownerId
        }.map { ticket -> ticket.toDomain() }
    }

    override suspend fun unselectOwner() {
        cache.resetAssign()
    }

    override suspend fun resetOwner(isGroupAdmin: Boolean): BaseResult<Unit, AssignSenderError> {
        return try {
            // Cancels the owner's tickets remotely before releasing them locally.
            withContext(Dispatchers.IO) {
                // Runs first on the IO dispatcher; if it throws, the catch below returns a generic
                // error and no ticket is released locally. With no owner ticket the first argument
                // is false.
                remote.cancelOwnerTickets(
                    cache.getOwnerTicket()?.isArchtics() == true,
                    cache.getEventId(),
                    cache.getOwnerAssignOperation().id
                )
            }

            // Collected into a set, so an entry that is both the owner ticket and a dependant is
            // released once; an empty list is still passed when nothing is selected.
            buildSet {
                cache.getOwnerTicket()?.let { add(it) }
                cache.getOwnerDependantTickets()?.let { addAll(it) }
            }.also { cache.releaseTickets(it.toList()) }

            // Non-admins drop the whole assign state; group admins only clear the owner ticket,
            // and only when one is set.
            if (!isGroupAdmin) {
                cache.resetAssign()
            } else {
                cache.getOwnerTicket()?.let {
                    cache.resetOwnerTicket()
                }
            }

            Unit.toSuccessResult()
        } catch (exception: Exception) {
            // Any exception from the remote call or the cache ends here as a generic error instead
            // of propagating.
            exception.toGenericError()
        }
    }
}
