package com.dranotix.tickets.eventlist.ui

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.events.domain.Event
import com.dranotix.tickets.transfer.StatusLabelResource

/**
 * A small, immutable UI state model for rendering event list cells.
 */
data class EventListItemUi(
    val id: Event.Id,
    val name: String,
    val imageUrl: String?,
    val date: Event.Date,
    val venueName: String?,
    val cityWithRegion: String?,
    val isPast: Boolean,
    val isStreaming: Boolean,
    val isThirdPartyResale: Boolean,
    val statusLabel: StatusLabelResource?,
    val externalLink: Event.ExternalLink?,

    // Legacy event info the item was built from, if any.
    val legacyTransport: TmxEventListModel.EventInfo?
)
