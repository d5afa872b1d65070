/*
 * Holds one event's data as an immutable tree of Kotlin data classes, with no behaviour of its own
 * beyond the equals, hashCode, toString and copy that data classes generate. ApiEvent keeps ids,
 * timing, place, counts, flags and optional extras in nested types. Source is a closed set of
 * kinds, so a `when` over it can be exhaustive.
 */
package com.dranotix.tickets.newarchitecture.events.data

/**
 * Only the nested sections typed with `?` may be absent; ticketCounts, capabilities, metadata and
 * source are always present, and hostOrders may be empty but not null.
 */
data class ApiEvent(
    val id: Id,
    val name: String,
    val date: Date,
    val venue: Venue?,
    val attraction: Attraction?,
    val imageUrl: String?,
    val source: Source,
    val statusName: String?,
    val ticketCounts: TicketCounts,
    val capabilities: Capabilities,
    val metadata: Metadata,
    val promoterBranding: PromoterBranding?,
    val healthCheck: HealthCheck?,
    val ticketManagement: TicketManagement?,
    val externalLink: ExternalLink?,
    val hostOrders: List<HostOrder>,
) {

    /**
     * Every id is nullable, so a consumer has to handle an event with no ids at all.
     */
    data class Id(
        val global: String?,
        val host: String?,
        val tap: String?,
        val deviceBinding: String?,
    )

    /**
     * The three fields are independent nullables; nothing here ties startZoneId to
     * startEpochMillis, so either can be set without the other.
     */
    data class Date(
        val startEpochMillis: Long?,
        val startZoneId: String?,
        val displayDateTime: String?,
    )

    /**
     * latitude and longitude are separately nullable, so a venue can carry one coordinate without
     * the other.
     */
    data class Venue(
        val id: String?,
        val name: String?,
        val address: Address?,
        val timeZone: String?,
        val latitude: Double?,
        val longitude: Double?,
    ) {

        data class Address(
            val line1: String?,
            val city: String?,
            val region: String?,
            val postalCode: String?,
            val country: String?,
        )
    }

    data class Attraction(
        val id: String?,
        val name: String?,
    )

    /**
     * Each case except ThirdParty is a singleton, so it can be compared by identity; ThirdParty
     * instances are equal when their Kind matches.
     */
    sealed class Source {
        data object Host : Source()
        data object Microflex : Source()
        data object Archtics : Source()
        data object SportXR : Source()
        data object Unknown : Source()
        data class ThirdParty(val kind: Kind) : Source() {
            enum class Kind {
                Generic,
                Primary,
                Agent,
            }
        }
    }

    /**
     * Plain Ints with no checks, so nothing here stops sub-counts from being negative or larger
     * than total.
     */
    data class TicketCounts(
        val total: Int,
        val transferred: Int,
        val transferSent: Int,
        val transferComplete: Int,
        val resale: Int,
        val resaleSold: Int,
    )

    data class Capabilities(
        val canTransfer: Boolean,
        val canSell: Boolean,
        val bulkTransferEnabled: Boolean,
        val assignEnabled: Boolean,
        val f2fExchangeEnabled: Boolean,
        val addOnsEnabled: Boolean,
        val streaming: Boolean,
    )

    data class Metadata(
        val isPast: Boolean,
        val isSeriesChild: Boolean,
        val isAttendeeBannerEnabled: Boolean,
        val disableAddToWalletAssignMessaging: Boolean,
        val lastUpdateEpochMillis: Long,
    )

    data class PromoterBranding(
        val brandedLogoUrl1: String?,
        val brandedLogoUrl2: String?,
        val brandedLogoUrl3: String?,
        val color: String?,
    )

    data class HealthCheck(
        val provider: String?,
        val summary: String?,
        val description: String?,
        val learnMoreUrl: String?,
        val smallIconUrl: String?,
        val largeIconUrl: String?,
    )

    /**
     * url is non-null even when enabled is false.
     */
    data class TicketManagement(
        val url: String,
        val enabled: Boolean,
    )

    /**
     * Only url is required; the other fields may be missing.
     */
    data class ExternalLink(
        val name: String?,
        val url: String,
        val type: String?,
        val imageUrl: String?,
    )

    data class HostOrder(
        val orderId: String?,
        val displayOrderId: String?,
        val legacyOrderId: String?,
        val encodedOrderId: String?,
        val orderStatus: String?,
        val orderNumber: String?,
    )
}
