package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

/**
 * The two tabs of the ticket details pager: the event tickets and the vouchers (added values).
 */
enum class TicketTabs {
    Tickets,
    Vouchers,
}
