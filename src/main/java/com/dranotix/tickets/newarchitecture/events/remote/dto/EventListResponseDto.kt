/*
 * Wraps a decoded list of events, and a response with no events key decodes to an empty list.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class EventListResponseDto(
    val events: List<EventDto> = emptyList(),
)
