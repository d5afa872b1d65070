package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.time.LocalDateTime

/**
 * startingDate and eventDate are nullable, so mapping must handle events lacking either.
 */
internal data class ApiEvent(
    val id: String,
    val imageUrl: String,
    val venue: String,
    val displayName: String,
    val startingDate: LocalDateTime?,
    val eventDate: TmxEventListResponseBody.EventDate?,
    val orders: List<ApiOrder>,
    val eventInfo: ApiEventInfo,
    val legacyEventData: ApiLegacyEventData
)
