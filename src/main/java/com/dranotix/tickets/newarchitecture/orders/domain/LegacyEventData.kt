/*
 * Groups one event's list info, its tickets, a separate transferable-ticket list and its details,
 * visible only inside the module. When not supplied, the binding-failure flag defaults to false
 * and the wallet JWT to an empty string.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails

internal data class LegacyEventData(
    val eventInfo: TmxEventListModel.EventInfo,
    val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val eventDetails: EventDetails,
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false,
    val walletJWT: String = ""
)
