package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The tickets offered when an assignee is edited: the free tickets plus the ones the assignee
 * holds, the assignee's ticket and its dependants, and the free parent tickets.
 */
data class EditStep3(
    val untakenTickets: List<Ticket>,
    val selectedTicket: Ticket,
    val dependantTicketsForSelectedTicket: List<Ticket>,
    val parentTicketsNotSelected: List<Ticket>,
)
