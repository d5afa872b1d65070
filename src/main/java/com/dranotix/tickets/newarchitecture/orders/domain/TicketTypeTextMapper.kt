/*
 * Turns a TicketType into display text. Each fixed kind is looked up as its own string resource
 * through the injected StringProvider, while Unspecified returns its stored text with no lookup.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.util.StringProvider
import org.koin.core.annotation.Factory

@Factory
class TicketTypeTextMapper(private val stringProvider: StringProvider) {
    fun map(type: TicketType): String {
        // The when covers every subtype of the sealed class with no else branch, so a new
        // TicketType fails to compile until it gets a case here. For example,
        // Unspecified("Parking") yields "Parking".
        return when (type) {
            is TicketType.Unknown -> stringProvider.getString(R.string.tickets_event_ticket_ticket_type_unknown)
            is TicketType.SeasonTicket -> stringProvider.getString(R.string.tickets_event_ticket_ticket_type_season_ticket)
            is TicketType.EventTicket -> stringProvider.getString(R.string.tickets_event_ticket_ticket_type_event_ticket)
            is TicketType.AllocatedTicket -> stringProvider.getString(R.string.tickets_event_ticket_ticket_type_allocated_ticket)
            is TicketType.Membership -> stringProvider.getString(R.string.tickets_event_ticket_ticket_type_membership)
            is TicketType.Upsell -> stringProvider.getString(R.string.tickets_event_ticket_ticket_type_upsell)
            is TicketType.Vip -> stringProvider.getString(R.string.tickets_event_ticket_ticket_type_vip)
            is TicketType.Reserved -> stringProvider.getString(R.string.tickets_event_ticket_ticket_type_reserved)
            is TicketType.Unspecified -> type.text
        }
    }
}
