package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.time.LocalDateTime

/**
 * Event- Business model of an event
 *
 * @property id: String representing the event id
 * @property imageUrl: String representing the event imageUrl
 * @property venue: String representing the event venue
 * @property displayName: String representing the event title
 * @property startingDate: Optional LocalDateTime value representing the event starting date
 * @property eventDate: Optional EventDate value representing the event date
 * @property orders: List of Order instances that represent orders associated with this specific
 *   event
 * @property eventInfo: An instance of EventInfo for this event
 * @property legacyEventData: An instance of LegacyEventData for this event
 * @property didDeviceBindingFailDueToTooManyBindings: whether a device binding failed because of
 *   too many bindings
 * @property walletJWT: wallet JWT of the event, empty when there is none
 *
 */
internal data class Event(
    val id: String,
    val imageUrl: String,
    val venue: String,
    val displayName: String,
    val startingDate: LocalDateTime?,
    val eventDate: TmxEventListResponseBody.EventDate?,
    val orders: List<Order>,
    val eventInfo: EventInfo,
    val legacyEventData: LegacyEventData,
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false,
    val walletJWT: String = ""
)
