/*
 * Immutable event model: Event nests its identifiers, date, venue, attraction, link, counts, flags
 * and status as data classes or enums. Instances therefore compare by value and change only
 * through copy. No constructor checks ranges or relations between fields.
 */
package com.dranotix.tickets.newarchitecture.events.domain

import java.time.ZonedDateTime

data class Event(
    val id: Id,
    val name: String,
    val date: Date,
    val venue: Venue?,
    val attraction: Attraction?,
    val imageUrl: String?,
    val source: EventSource,
    val status: Status,
    val ticketCounts: TicketCounts,
    val capabilities: Capabilities,
    val metadata: Metadata,
    val externalLink: ExternalLink?
) {
    /**
     * Only primary is non-null; each other identifier may be absent, so code reading them must
     * handle null.
     */
    data class Id(
        val primary: String,
        val global: String?,
        val host: String?,
        val tap: String?,
        val deviceBinding: String?
    )

    /**
     * Both parts are nullable, so an event may carry a zoned start, a display string, either or
     * neither.
     */
    data class Date(
        val start: ZonedDateTime?,
        val displayDateTime: String?
    )

    data class Venue(
        val id: String,
        val name: String,
        val address: Address?,
        val timeZone: String?,
        val location: GeoLocation?
    ) {
        data class Address(
            val line1: String?,
            val city: String?,
            val region: String?,
            val postalCode: String?,
            val country: String?
        )

        /**
         * Both coordinates are non-null, so a location exists only when both are known; their
         * ranges are not checked.
         */
        data class GeoLocation(
            val latitude: Double,
            val longitude: Double
        )
    }

    data class Attraction(
        val id: String,
        val name: String
    )

    data class ExternalLink(
        val name: String?,
        val url: String,
        val type: Type,
        val imageUrl: String?
    ) {
        enum class Type {
            Android,
            Web
        }
    }

    /**
     * Counts are plain Ints, with no check that they are non-negative or that parts stay within
     * total.
     */
    data class TicketCounts(
        val total: Int,
        val transferred: Int,
        val transferSent: Int,
        val transferComplete: Int,
        val resale: Int,
        val resaleSold: Int
    )

    data class Capabilities(
        val canTransfer: Boolean,
        val canSell: Boolean,
        val bulkTransferEnabled: Boolean,
        val assignEnabled: Boolean,
        val f2fExchangeEnabled: Boolean,
        val addOnsEnabled: Boolean,
        val streaming: Boolean
    )

    data class Metadata(
        val isPast: Boolean,
        val isSeriesChild: Boolean,
        val isAttendeeBannerEnabled: Boolean,
        val disableAddToWalletAssignMessaging: Boolean,
        val lastUpdateEpochMillis: Long
    )

    enum class Status {
        SCHEDULED,
        POSTPONED,
        CANCELLED,
        RESCHEDULED,
        UNKNOWN
    }
}
