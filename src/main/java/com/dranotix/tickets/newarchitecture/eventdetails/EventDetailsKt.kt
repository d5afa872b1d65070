/*
 * Maps an event details response to EventDetails by position; swapping the two Boolean arguments
 * would still compile, so their order must match the constructor.
 */
package com.dranotix.tickets.newarchitecture.eventdetails

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.orders.domain.redirect.toRedirectInfo

internal fun TmxEventTicketsResponseBody.EventDetailsResponse.toDomain() =
    EventDetails(
        assignUseAlternateDependentMessaging,
        assignToDependentEnabled,
        redirect.toRedirectInfo(),
    )
