/*
 * Maps two different event models into `AddOnsEventInfo` so the add-ons flow gets one shape from
 * either source.
 */
@file:JvmName("AddOnsEventInfoKt")

package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo

/**
 * A null event id becomes an empty string, and a null source becomes HOST.
 */
fun TmxEventListModel.EventInfo.toAddOnsEventInfo() = AddOnsEventInfo(
    mEventId ?: "",
    tapEventId,
    mEventName,
    mEventDate?.mDate,
    mTicketCount,
    mThirdPartyResale,
    mEventVenueId,
    mEventVenue,
    mEventVenuePostalCode,
    mCountry,
    mArtistId,
    mArtistName,
    mSource?: EventSource.HOST
)
/**
 * The arguments are positional and must follow the constructor order. The source comes from
 * `sourceType` and falls back to HOST when unmapped.
 */
fun EventInfo.toAddOnsEventInfo() = AddOnsEventInfo(
    id,  info.tapEventId, info.eventName, info.eventDate, info.numberOfTickets,
    info.isResale, info.venueId ,info.venueName, info.venuePostalCode, info.country, info.artistId, info.primaryArtistName,
    sourceType.toEventSource() ?: EventSource.HOST

)
