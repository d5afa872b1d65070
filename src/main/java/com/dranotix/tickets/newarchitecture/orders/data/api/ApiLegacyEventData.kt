/*
 * Groups legacy event-list info, the event's tickets and transferable tickets, event details, a
 * device-binding failure flag and a wallet JWT into one immutable value.
 */
package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails

internal data class ApiLegacyEventData(
    val eventInfo: TmxEventListModel.EventInfo,
    val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val eventDetails: EventDetails,
    val didDeviceBindingFailDueToTooManyBindings: Boolean,
    val walletJWT: String
)
