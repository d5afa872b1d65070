package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource

/**
 * The data of one ticket page: the ticket and the event it belongs to.
 */
class TmxSingleTicketModel(
    var eventTicket: TmxEventTicketsResponseBody.EventTicket,
    val eventName: String?,
    val eventImage: String?,
    val eventDescription: String?
) {
    val linkForLiveStream: String?
        get() = eventTicket.delivery?.mStreamUrl

    val ticketSource: EventSource?
        get() = eventTicket.source

    val orderId: String?
        get() = eventTicket.mOrderId

    val posting
        get() = eventTicket.mPosting
}
