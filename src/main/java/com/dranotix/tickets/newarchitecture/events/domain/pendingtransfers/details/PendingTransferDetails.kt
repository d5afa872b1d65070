/*
 * Models the two kinds of pending ticket transfer: an assignment built from a list of tickets, and
 * an invite carrying mostly optional event, sender and count data. The sealed parent exposes
 * ticketCount for both, so callers can read a count without checking which kind they hold.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

sealed class PendingTransferDetails private constructor(
    open val ticketCount: Int
) {
    /**
     * ticketCount is taken from tickets.size here, so it always matches the list, and an empty
     * list gives zero.
     */
    data class Assign(
        val assignId: String,
        val eventId: String,
        val eventTitle: String,
        val eventImageUrl: String?,
        val eventDescription: String,
        val tickets: List<Ticket>,
        val source: EventSource,
        val shouldUseAlternateDependentMessage: Boolean
    ) : PendingTransferDetails(
        tickets.size
    ) {
        data class Ticket(
            val title: String,
            val isDependant: Boolean
        )
    }

    /**
     * ticketCount is passed in separately, so it need not match tickets, which may also be null.
     */
    data class Invite(
        val inviteId: String,
        val eventId: String,
        val orderId: String?,
        val source: EventSource,
        val eventName: String?,
        val eventImageUrl: String?,
        val streamingEvent: Boolean?,
        override val ticketCount: Int,
        val transferCount: Int?,
        val transferCompleteCount: Int?,
        val transferSentCount: Int?,
        val resaleCount: Int?,
        val resaleSoldCount: Int?,
        val eventVenueName: String?,
        val eventCity: String?,
        val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        val date: TmxEventListResponseBody.EventDate?,
        val senderEmail: String?,
        val senderName: String?,
        val senderLastName: String?,
        val note: String?
    ) : PendingTransferDetails(
        ticketCount
    )
}
