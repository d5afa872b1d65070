/*
 * Builds list-cell state from a domain event in one pass: it copies the event fields, picks a
 * status label and joins the venue address into one display string. The legacy info is read only
 * for the label and the resale flag, and is passed through unchanged.
 */
package com.dranotix.tickets.eventlist.ui

import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.events.domain.Event
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.StatusLabelResource

/**
 * Maps a domain [Event] to UI state.
 *
 * Events with an external link get the third-party label; otherwise the label
 * comes from the legacy [EventItemUI.getStatusLabelResources] when a legacy transport is given.
 */
fun Event.toEventListItemUi(
    legacyTransport: TmxEventListModel.EventInfo?
): EventListItemUi {
    // The external-link branch comes first, so an event with both a link and legacy info gets the
    // third-party label.
    val statusLabel = when {
        externalLink != null -> {
            StatusLabelResource(
                R.string.tickets_third_party_event_overlay_text,
                R.color.tickets_neptune
            )
        }
        legacyTransport != null -> EventItemUI.getStatusLabelResources(legacyTransport)
        else -> null
    }

    // cityWithRegion gives "Leeds, West Yorkshire" when both parts are non-empty and "Leeds" when
    // the region is blank. It is null when both parts are empty or the venue or address is
    // missing. A null legacy transport makes isThirdPartyResale false.
    return EventListItemUi(
        id = id,
        name = name,
        imageUrl = imageUrl,
        date = date,
        venueName = venue?.name,
        cityWithRegion = venue?.address?.let { address ->
            if (!address.city.isNullOrEmpty() && !address.region.isNullOrEmpty()) {
                "${address.city}, ${address.region}"
            } else if (!address.city.isNullOrEmpty()) {
                address.city
            } else if (!address.region.isNullOrEmpty()) {
                address.region
            } else {
                null
            }
        },
        isPast = metadata.isPast,
        isStreaming = capabilities.streaming,
        isThirdPartyResale = legacyTransport?.mThirdPartyResale == true,
        statusLabel = statusLabel,
        externalLink = externalLink,
        legacyTransport = legacyTransport
    )
}
