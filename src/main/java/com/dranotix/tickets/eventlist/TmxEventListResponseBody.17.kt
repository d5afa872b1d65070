package com.dranotix.tickets.eventlist

import kotlinx.serialization.Serializable

/**
 * The outer class declares no properties, so it serializes to an empty object and mainly groups
 * TmEvent. Because TmEvent is also java.io.Serializable, every nested type it holds (Link, Venue,
 * RedirectResponse and the rest) must be serializable both by kotlinx.serialization and by Java
 * serialization. The constructor parameters have no defaults, so renaming, reordering or removing
 * any of them changes the serialized shape that stored or received data must match.
 */
@Serializable
class TmxEventListResponseBody {

    /**
     * A single event of the list. The properties are declared in serialization order;
     * the nullable ones are read as optional values, the others as plain primitives.
     */
    @Serializable
    data class TmEvent constructor(
            val stringValue1: String?,
            val stringValue2: String?,
            val stringValue3: String?,
            val stringValue4: String?,
            val stringValue5: String?,
            val stringValue6: String?,
            val stringValue7: String?,
            val stringValue8: String?,
            val stringValue9: String?,
            val stringValue10: String?,
            val listValue1: List<String>?,
            val listValue2: List<String>?,
            val booleanValue1: Boolean,
            val stringValue11: String?,
            val stringValue12: String?,
            val link: Link?,
            val eventDate: EventDate?,
            val eventImage: EventImage?,
            val externalLink: ExternalLink?,
            val venue: Venue?,
            val attraction: Attraction?,
            val stringValue13: String?,
            val booleanValue2: Boolean,
            val booleanValue3: Boolean,
            val booleanValue4: Boolean,
            val booleanValue5: Boolean,
            val intValue1: Int,
            val intValue2: Int,
            val intValue3: Int,
            val intValue4: Int,
            val intValue5: Int,
            val intValue6: Int,
            val longValue: Long,
            val stringValue14: String?,
            val booleanValue6: Boolean,
            val promoterBranding: PromoterBranding?,
            val healthCheck: HealthCheck?,
            val ticketManagement: TicketManagement?,
            val booleanValue7: Boolean,
            val stringValue15: String?,
            val stringValue16: String?,
            val stringValue17: String?,
            val stringValue18: String?,
            val booleanValue8: Boolean,
            val booleanValue9: Boolean,
            val booleanValue10: Boolean,
            val eventSource: EventSource?,
            val booleanValue11: Boolean,
            val booleanValue12: Boolean,
            val booleanValue13: Boolean,
            val booleanValue14: Boolean,
            val booleanValue15: Boolean,
            val booleanValue16: Boolean,
            val booleanValue17: Boolean,
            val stringValue19: String?,
            val stringValue20: String?,
            val redirectResponse: RedirectResponse?
            ) : java.io.Serializable
}
