package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

import org.koin.core.annotation.Factory

/**
 * Koin creates a new instance per injection, so all selection state lives in the cache rather than
 * here.
 */
@Factory
internal class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
) : AssignSenderRepository {

    // Releases the previous dependant tickets that are not part of the new dependant tickets.
    private suspend fun releaseOwnerDependantTickets(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?,
    ) {
        // With no previous list there is nothing to release.
        if (previousDependantTickets == null) return
        // A null new list releases every previous ticket. For example, previous ids 1, 2, 3 and
        // new id 2 release 1 and 3.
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

    override suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket> {
        val selectedTickets = mutableSetOf<TicketEntity>()
        cache.getOwnerTicket()?.let { selectedTickets.add(it) }
        cache.getOwnerDependantTickets()?.let { selectedTickets.addAll(it) }
        cache.getAssigneeSelectedTicket()?.let { selectedTickets.add(it) }
        cache.getAssigneeDependantTickets()?.let { selectedTickets.addAll(it) }
        cache.getOwnerAssignees()?.forEach { assignee ->
            assignee.dependantTickets?.let { selectedTickets.addAll(it) }
        }
        // Matching is by id, so a cached copy that differs in other fields is still excluded.
        val selectedIds = selectedTickets.map { it.id }.toSet()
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
                // Only AVAILABLE tickets can become dependants. Unlike
                // getAvailableAndConfirmedTicketsForAssignee, this list also checks status.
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
}
