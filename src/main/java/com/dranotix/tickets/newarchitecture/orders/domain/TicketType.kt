/*
 * Closed set of ticket kinds, where each fixed kind is a singleton object.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

sealed class TicketType {
    data object Unknown : TicketType()
    data object SeasonTicket : TicketType()
    data object EventTicket : TicketType()
    data object AllocatedTicket : TicketType()
    data object Membership : TicketType()
    data object Upsell : TicketType()
    data object Vip : TicketType()
    data object Reserved : TicketType()
    /**
     * The only kind carrying data: its free text is shown as is instead of a string resource.
     */
    data class Unspecified(val text: String) : TicketType()
}
