/*
 * Turns raw events and tickets into the FanSellerEvent rows shown to a seller. Tickets are grouped
 * by order and then by posting id, which covers posted, sold, expired and pending listings.
 * Separately, tickets are grouped by event and then by posting status, which covers AVAILABLE and
 * NOT AVAILABLE tickets. Each group is matched to its event and becomes one row, built mostly from
 * the group's first ticket, with seats summarised across the whole group. A group is dropped if
 * its event isn't found, has no event_id, or is a past event whose first ticket is NOT AVAILABLE.
 */
package com.dranotix.mobile.fansell.util

import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.datamodel.TmxEvent
import com.dranotix.mobile.fansell.data.datamodel.TmxEvents
import com.dranotix.mobile.fansell.data.datamodel.TmxTicket
import com.dranotix.mobile.fansell.data.datamodel.TmxTickets

 object FanSellerEventHelper {
    /**
     * The two status sets share no value, so each ticket falls into at most one group and one row.
     * Rows from the order pass come first, then rows from the event pass. Both passes are skipped
     * when tickets is null.
     */
    fun createFanSellerEvents(
        email: String,
        tmxEvents: TmxEvents,
        tmxTickets: TmxTickets
    ): List<FanSellerEvent> {
        val fanSellerEvents: MutableList<FanSellerEvent> = mutableListOf()

        if (tmxTickets.tickets != null) {
            groupTicketsByOrderId(tmxTickets.tickets).forEach { (_, tickets) ->
                fanSellerEvents += getFanSellerEventsWithinSameOrder(email, tmxEvents.events, tickets)
            }
        }

        if (tmxTickets.tickets != null) {
            groupTicketsByEventId(tmxTickets.tickets).forEach { (_, tickets) ->
                fanSellerEvents += getFanSellerEventsWithinSameEvent(email, tmxEvents.events, tickets)
            }
        }

        return fanSellerEvents
    }

     /**
      * This works like the array overload, but takes lists. It converts them to arrays to reuse
      * the same helpers, and does no null check.
      */
     fun createFanSellerEvents(
             email: String,
            tmxEvents: List<TmxEvent>,
            tmxTickets: List<TmxTicket>
     ): List<FanSellerEvent> {
         val fanSellerEvents: MutableList<FanSellerEvent> = mutableListOf()

         groupTicketsByOrderId(tmxTickets.toTypedArray()).forEach { (_, tickets) ->
             fanSellerEvents += getFanSellerEventsWithinSameOrder(email, tmxEvents.toTypedArray(), tickets)
         }

         groupTicketsByEventId(tmxTickets.toTypedArray()).forEach { (_, tickets) ->
             fanSellerEvents += getFanSellerEventsWithinSameEvent(email, tmxEvents.toTypedArray(), tickets)
         }

         return fanSellerEvents
     }

    /**
     * The HashMap gives no defined order of groups, so the order of rows follows map iteration,
     * not input order. Within a group, tickets keep their input order.
     */
    private fun groupTicketsByEventId(tickets: Array<TmxTicket>): Map<String, List<TmxTicket>> {
        val ticketsByEventId = HashMap<String, MutableList<TmxTicket>>()
        for (ticket in tickets) {
            if (ticketsByEventId.containsKey(ticket.event_id)) {
                ticketsByEventId[ticket.event_id]?.add(ticket)
            } else {
                val newGroup: MutableList<TmxTicket> = mutableListOf()
                newGroup.add(ticket)
                ticketsByEventId[ticket.event_id] = newGroup
            }
        }
        return ticketsByEventId
    }

    /**
     * Tickets are keyed by order_id, and each group keeps the input order of its tickets.
     */
    private fun groupTicketsByOrderId(tickets: Array<TmxTicket>): Map<String, List<TmxTicket>> {
        val ticketsByEventId = HashMap<String, MutableList<TmxTicket>>()
        for (ticket in tickets) {
            if (ticketsByEventId.containsKey(ticket.order_id)) {
                ticketsByEventId[ticket.order_id]?.add(ticket)
            } else {
                val newGroup: MutableList<TmxTicket> = mutableListOf()
                newGroup.add(ticket)
                ticketsByEventId[ticket.order_id] = newGroup
            }
        }
        return ticketsByEventId
    }

    /**
     * Within one order, each distinct posting id becomes a row. For example, four tickets where
     * two share posting P1 with status POSTED and two have no posting id give one row with two
     * tickets. The unposted pair is left to the event pass.
     */
    private fun getFanSellerEventsWithinSameOrder(
        email: String,
        tmxEvents: Array<TmxEvent>,
        ticketsWithinSameOrderId: List<TmxTicket>
    ): List<FanSellerEvent> {
        val events: MutableList<FanSellerEvent> = mutableListOf()
        groupTicketsByPostingId(
            ticketsWithinSameOrderId,
            setOf("EXPIRED", "POSTED", "SOLD", "PENDING POSTED", "PENDING CANCELED")
        ).forEach { (_, tickets) ->
            val tmxEvent = getTmxEvent(tmxEvents, tickets)
            // The event is found from the first ticket's event_id only.
            if (tmxEvent != null &&
                    !(tmxEvent.past_event && tickets[0].posting_status == "NOT AVAILABLE")) {
                if (tmxEvent.event_id != null) {
                    events.add(buildFanSellerEvent(email, tmxEvent, tickets))
                }
            }
        }
        return events
    }

    private fun getFanSellerEventsWithinSameEvent(
        email: String,
        tmxEvents: Array<TmxEvent>,
        ticketsWithinSameEventId: List<TmxTicket>
    ): List<FanSellerEvent> {
        val events: MutableList<FanSellerEvent> = mutableListOf()
        // Within one event, each status becomes a row. For example, three AVAILABLE tickets and
        // one NOT AVAILABLE ticket give rows with counts 3 and 1. For a past event, only the
        // AVAILABLE row is kept.
        groupTicketsByPostingStatus(ticketsWithinSameEventId, setOf("AVAILABLE", "NOT AVAILABLE"))
            .forEach { (_, tickets) ->

                val tmxEvent = getTmxEvent(tmxEvents, tickets)
                if (tmxEvent != null) {
                    if (!(tmxEvent.past_event && tickets[0].posting_status == "NOT AVAILABLE")) {
                        if (tmxEvent.event_id != null) {
                            events.add(buildFanSellerEvent(email, tmxEvent, tickets))
                        }
                    }
                }
            }
        return events
    }

    private fun groupTicketsByPostingId(
        tickets: List<TmxTicket>,
        statusSet: Set<String>
    ): Map<String, List<TmxTicket>> {
        val ticketsByEventId = HashMap<String, MutableList<TmxTicket>>()
        for (ticket in tickets) {
            // Tickets with a null or empty posting_id, or a status outside statusSet, are left out
            // of every group.
            if (ticket.posting_id?.isNotEmpty() == true &&
                    statusSet.contains(ticket.posting_status)) {
                if (ticketsByEventId.containsKey(ticket.posting_id)) {
                    // The let is needed because posting_id is nullable and isn't smart-cast here.
                    ticket.posting_id?.let { ticketsByEventId.get(it)?.add(ticket) }
                } else {
                    val newGroup = mutableListOf<TmxTicket>()
                    newGroup.add(ticket)
                    ticket.posting_id?.let { ticketsByEventId.put(it, newGroup) }
                }
            }
        }
        return ticketsByEventId
    }

    private fun groupTicketsByPostingStatus(
        tickets: List<TmxTicket>,
        statusSet: Set<String>
    ): Map<String, List<TmxTicket>> {
        val ticketsByEventId = HashMap<String, MutableList<TmxTicket>>()
        for (ticket in tickets) {
            // A null status is never in statusSet, so the null-guarded put below only runs for
            // real statuses.
            if (statusSet.contains(ticket.posting_status)) {
                if (ticketsByEventId.containsKey(ticket.posting_status)) {
                    ticketsByEventId[ticket.posting_status]?.add(ticket)
                } else {
                    val newGroup = mutableListOf<TmxTicket>()
                    newGroup.add(ticket)
                    ticket.posting_status?.let { ticketsByEventId.put(it, newGroup) }
                }
            }
        }
        return ticketsByEventId
    }

    /**
     * Groups are never empty, since each one is created with a ticket, so tickets[0] is present.
     * The id may match either event_id or unique_id, and the first matching event in array order
     * wins.
     */
    private fun getTmxEvent(events: Array<TmxEvent>, tickets: List<TmxTicket>): TmxEvent? {
        val eventId = tickets[0].event_id
        for (event in events) {
            if (event.event_id == eventId || event.unique_id == eventId) {
                return event
            }
        }
        return null
    }

    /**
     * The ids, prices and posting data come from the first ticket alone. Missing optional values
     * become empty strings, so the row never holds null text.
     */
    private fun buildFanSellerEvent(
        email: String,
        tmxEvent: TmxEvent,
        tickets: List<TmxTicket>
    ): FanSellerEvent {
        val ticket = tickets[0]
        val posting = ticket.posting
        return FanSellerEvent(
            email = email,
            eventId = tmxEvent.event_id.orEmpty(),
            imageUrl = if (tmxEvent.event_image == null) "" else tmxEvent.event_image.url,
            orderId = ticket.order_id,
            ticketId = ticket.ticket_id,
            postingId = ticket.posting_id.orEmpty(),
            eventName = tmxEvent.name.orEmpty(),
            eventTime = getEventTimeString(tmxEvent).orEmpty(),
            venueName = getFormattedVenueName(tmxEvent),
            seat = getSeatString(tickets),
            ticketCount = tickets.size,
            postingStatus = getPostingStatus(tmxEvent.past_event, ticket.posting_status),
            ticketPrice = ticket.ticket_price.orEmpty(),
            postingDate = posting?.add_datetime ?: "",
            listingPrice = posting?.ticket_price?.amount ?: "",
            feePrice = posting?.fee_price?.amount ?: "",
            payoutPrice = posting?.payout_price?.amount ?: ""
        )
    }

    /**
     * When there is no datetime, the event_status text is used in its place. This can still be
     * null, and the caller turns null into an empty string.
     */
    private fun getEventTimeString(tmxEvent: TmxEvent): String? {
        return if (tmxEvent.event_date?.datetime == null) {
            tmxEvent.event_status
        } else {
            tmxEvent.event_date.datetime
        }
    }

    private fun getFormattedVenueName(tmxEvent: TmxEvent): String {
        if (tmxEvent.venue == null) {
            return ""
        }
        if (tmxEvent.venue.address == null) {
            return tmxEvent.venue.name
        }
        // The result looks like "Name · City, Region".
        return tmxEvent.venue.name + " \u00B7 " + tmxEvent.venue.address.city + ", " + tmxEvent.venue.address.region
    }

    /**
     * A single ticket gives "Sec 101, Row A, Seat 5", and several give "Sec 101, Row A, Seats 3 -
     * 6". Section and row are taken from the first ticket.
     */
    private fun getSeatString(tickets: List<TmxTicket>): String {
        val firstTicket = tickets[0]
        val builder = StringBuilder()
        builder.append("Sec ").append(firstTicket.section_label).append(", ")
        builder.append("Row ").append(firstTicket.row_label).append(", ")
        if (tickets.size == 1) {
            builder.append("Seat ").append(firstTicket.seat_label)
        } else {
            builder.append(getSeatRange(tickets))
        }
        return builder.toString()
    }

    private fun getSeatFrom(tickets: List<TmxTicket>): String {
        var seatFromString = ""
        var seatFrom = Int.MAX_VALUE
        for (ticket in tickets) {
            if (ticket.seat_index.isEmpty()) {
                continue
            }

            val seatIndex = ticket.seat_index.toInt()

            if (seatFrom > seatIndex) {
                seatFrom = seatIndex
                seatFromString = ticket.seat_label
            }
        }
        return seatFromString
    }

    private fun getSeatThru(tickets: List<TmxTicket>): String {
        var seatThruString = ""
        var seatThru = Int.MIN_VALUE
        for (ticket in tickets) {
            if (ticket.seat_index.isEmpty()) {
                continue
            }

            val seatIndex = ticket.seat_index.toInt()

            if (seatThru < seatIndex) {
                seatThru = seatIndex
                seatThruString = ticket.seat_label
            }
        }
        return seatThruString
    }

    /**
     * Only labels that parse as integers count, and they are compared as numbers, so "10" sorts
     * after "9". For example, labels 7, 5, 6 and AA give "Seats 5 - 7", and 5 and 9 give "Seats 5
     * - 9" with any gap hidden. If no label is numeric, the first ticket's label is used.
     */
    private fun getSeatRange(tickets: List<TmxTicket>): String {
        val ticketLabels = tickets
            .map { it.seat_label.toIntOrNull() }
            .filterNotNull()

        val sortedTicketLabels = ticketLabels.sortedBy { it }

        if (sortedTicketLabels.isNullOrEmpty()) {
            val firstTicketLabel = tickets[0].seat_label
            return "Seats " + firstTicketLabel
        } else {
            val firstElement = sortedTicketLabels.first()
            val lastElement = sortedTicketLabels.last()

            return "Seats " + firstElement + " - " + lastElement
        }
    }

    // Postings for past events are reported as expired
    private fun getPostingStatus(pastEvent: Boolean, postingStatus: String): String {
        // Only POSTED and PENDING POSTED are rewritten. SOLD, PENDING CANCELED, AVAILABLE and NOT
        // AVAILABLE pass through unchanged.
        return if (pastEvent && (postingStatus == "POSTED" || postingStatus == "PENDING POSTED")) {
            "EXPIRED"
        } else postingStatus
    }
}
