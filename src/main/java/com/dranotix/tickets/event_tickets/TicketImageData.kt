package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxSingleTicketPresenter.ThirdPartyOrderState

/**
 * What the image on top of a ticket shows: the event image, name and description, a live-stream
 * mark and the overlay of the ticket's state (none when null).
 */
data class TicketImageData(
    val eventImage: String?,
    val eventName: String?,
    val eventDescription: String?,
    val isStreamingEvent: Boolean?,
    val thirdPartyOrderState: ThirdPartyOrderState?
)
