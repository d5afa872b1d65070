/*
 * Maps the API's pending assign details into the domain Assign details. It joins the event date
 * and venue into one description line, turns each ticket into a seat title, and sets a single flag
 * for alternate dependent messaging.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import android.content.Context

import com.dranotix.tickets.assign.mapToTmxEventDate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.util.DateUtil

internal fun ApiPendingAssignDetails.toDomain(
    assignId: String,
    source: EventSource,
    context: Context
): PendingTransferDetails.Assign {

    // Builds the description from the date and venue name, then the location. City takes priority
    // over region, giving "<date> • Arena - Austin, TX", or "<date> • Arena - TX" when the city is
    // empty.
    val date = StringBuilder().apply {
        append(DateUtil.getFormattedDate(context, eventDate.mapToTmxEventDate()))
        append(" • ")
        append(venue.name)
        if (!venue?.address?.city.isNullOrEmpty()) {
            append(" - ")
            append(venue.address.city)
            if (venue.address.region.isNotEmpty()) {
                append(", ")
                append(venue.address.region)
            }
        } else if (!venue?.address?.region.isNullOrEmpty()) {
            append(" - ")
            append(venue.address.region)
        }
    }.toString()

    val imageUrl = eventImage?.url
    // Puts non-dependent tickets first. sortedByDescending is stable, so each group keeps its API
    // order.
    val tickets = tickets.map { ticket ->
        PendingTransferDetails.Assign.Ticket(
            title = "Sec ${ticket.sectionLabel}, Row ${ticket.rowLabel}, Seat ${ticket.seatLabel}",
            isDependant = ticket.dependent
        )
    }.sortedByDescending { !it.isDependant }
    // Uses this.tickets because the local tickets list shadows the raw API tickets. One flagged
    // ticket is enough to turn the message on.
    val isDependent = this.tickets.any { it.alternateDependentMessaging }

    return PendingTransferDetails.Assign(
        assignId = assignId,
        eventId = eventId,
        eventTitle = name,
        eventImageUrl = imageUrl,
        eventDescription = date,
        tickets = tickets,
        source = source,
        shouldUseAlternateDependentMessage = isDependent
    )
}
