package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * The ticket as handed out of the SDK to the host app: a detached copy, so that what the app
 * does with it does not reach the SDK's own (mutable) ticket.
 */
fun TmxEventTicketsResponseBody.EventTicket.convertToPSDKEventTicket(): TmxEventTicketsResponseBody.EventTicket =
    copy(delivery = delivery?.copy())
