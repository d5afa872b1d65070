/*
 * Defines a serializable event record for a local cache, built from nested value types for date,
 * venue, attraction, ticket counts, capabilities, metadata and an optional external link. Snapshot
 * wraps a list of these records with a schema version and a write time, so a whole cached list can
 * be written and read as one value. The companion constants name string values for source,
 * third-party kind and external link type. Those fields are plain strings, so nothing in the model
 * limits them to these values.
 */
package com.dranotix.tickets.newarchitecture.events.data

import kotlinx.serialization.Serializable

/**
 * Local cache model for the new events architecture.
 */
@Serializable
data class DbEvent(
    val idPrimary: String,
    val idGlobal: String?,
    val idHost: String?,
    val idTap: String?,
    val idDeviceBinding: String?,
    val name: String,
    val date: Date,
    val venue: Venue?,
    val attraction: Attraction?,
    val imageUrl: String?,
    val source: String,
    val thirdPartyKind: String?,
    val status: String,
    val ticketCounts: TicketCounts,
    val capabilities: Capabilities,
    val metadata: Metadata,
    val externalLink: ExternalLink? = null
) {
    /**
     * Every part is nullable, so an event can be stored with no start instant, zone or display
     * text.
     */
    @Serializable
    data class Date(
        val startEpochMillis: Long?,
        val startZoneId: String?,
        val displayDateTime: String?
    )

    @Serializable
    data class Venue(
        val id: String,
        val name: String,
        val address: Address?,
        val timeZone: String?,
        val latitude: Double?,
        val longitude: Double?
    ) {
        /**
         * Each address part is nullable on its own, so a partial address is valid.
         */
        @Serializable
        data class Address(
            val line1: String?,
            val city: String?,
            val region: String?,
            val postalCode: String?,
            val country: String?
        )
    }

    @Serializable
    data class Attraction(
        val id: String,
        val name: String
    )

    /**
     * The counts are independent integers, and nothing here checks that the sub-counts stay within
     * total.
     */
    @Serializable
    data class TicketCounts(
        val total: Int,
        val transferred: Int,
        val transferSent: Int,
        val transferComplete: Int,
        val resale: Int,
        val resaleSold: Int
    )

    @Serializable
    data class Capabilities(
        val canTransfer: Boolean,
        val canSell: Boolean,
        val bulkTransferEnabled: Boolean,
        val assignEnabled: Boolean,
        val f2fExchangeEnabled: Boolean,
        val addOnsEnabled: Boolean,
        val streaming: Boolean
    )

    @Serializable
    data class Metadata(
        val isPast: Boolean,
        val isSeriesChild: Boolean,
        val isAttendeeBannerEnabled: Boolean,
        val disableAddToWalletAssignMessaging: Boolean,
        val lastUpdateEpochMillis: Long
    )

    @Serializable
    data class ExternalLink(
        val name: String?,
        val url: String,
        val type: String,
        val imageUrl: String?
    )

    /**
     * schemaVersion defaults to SCHEMA_VERSION, so a snapshot built without it records the current
     * version, and serialized input that lacks the field decodes to that version too.
     */
    @Serializable
    data class Snapshot(
        val schemaVersion: Int = SCHEMA_VERSION,
        val writtenAtEpochMillis: Long,
        val events: List<DbEvent>
    )

    companion object {
        /**
         * Used only as Snapshot's default schemaVersion.
         */
        const val SCHEMA_VERSION = 1

        const val SOURCE_MICROFLEX = "microflex"
        const val SOURCE_ARCHTICS = "archtics"
        const val SOURCE_SPORTXR = "sportxr"
        const val SOURCE_HOST = "host"
        const val SOURCE_THIRD_PARTY = "third_party"
        const val SOURCE_UNKNOWN = "unknown"

        const val EXTERNAL_LINK_TYPE_WEB = "web"
        const val EXTERNAL_LINK_TYPE_ANDROID = "android"

        const val THIRD_PARTY_PRIMARY = "primary"
        const val THIRD_PARTY_AGENT = "agent"
        const val THIRD_PARTY_GENERIC = "generic"
    }
}
