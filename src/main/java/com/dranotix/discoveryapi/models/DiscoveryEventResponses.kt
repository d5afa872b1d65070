/*
 * Gson models for the event endpoints' JSON, read by EventListMapper and EventMapper; every field
 * is nullable, so an absent key just becomes null. Nested classes mirror the JSON nesting, and
 * renamed keys use @SerializedName.
 */
package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.DISCOVERY_EXTENSION
import com.google.gson.annotations.SerializedName

/**
 * A page of events: the list sits under "_embedded".
 */
data class DiscoveryEventSearchResponse(
    @SerializedName("_embedded")
    val embedded: Embedded?,
    val page: DiscoveryPageResponse?
) {
    /**
     * Entries may be null; EventListMapper skips them, and an absent list gives an empty result.
     */
    data class Embedded(
        val events: List<DiscoveryEventDetailsResponse?>?
    )
}

/**
 * One event as the API sends it. Venues and attractions sit under "_embedded"; the host system's
 * own settings (event type, series master, resale soft landing) sit in the extension of
 * DISCOVERY_EXTENSION under "extensions".
 */
data class DiscoveryEventDetailsResponse(
    val id: String?,
    val name: String?,
    val type: String?,
    val url: String?,
    val locale: String?,
    val test: Boolean?,
    val active: Boolean?,
    val visible: Boolean?,
    @SerializedName("discoverable")
    val isDiscoverable: Boolean?,
    val info: String?,
    val pleaseNote: String?,
    val distance: Double?,
    val images: List<DiscoveryImageResponse?>?,
    val classifications: List<DiscoveryClassificationResponse?>?,
    val dates: Dates?,
    val sales: Sales?,
    val priceRanges: List<DiscoveryPriceRangeResponse?>?,
    val promoter: DiscoveryPromoterResponse?,
    val references: DiscoveryReferencesResponse?,
    val extensions: Extensions?,
    @SerializedName("_embedded")
    val embedded: Embedded?
) {
    /**
     * EventMapper copies start and end into the event's date fields and status.code into
     * onSaleStatusCode.
     */
    data class Dates(
        val start: DateTime?,
        val end: DateTime?,
        val timezone: String?,
        val status: Status?,
        val spanMultipleDays: Boolean?
    )

    /**
     * Kept as the API's strings; from the end value EventMapper reads only localDate and dateTime.
     */
    data class DateTime(
        val localDate: String?,
        val localTime: String?,
        val dateTime: String?,
        val dateTBD: Boolean?,
        val dateTBA: Boolean?,
        val timeTBA: Boolean?,
        val noSpecificTime: Boolean?
    )

    data class Status(val code: String?)

    /**
     * public becomes publicOnSaleDateRange and each presale one entry of presaleDateRanges, both
     * via the date range mapper.
     */
    data class Sales(
        val public: DiscoveryDateRangeResponse?,
        val presales: List<DiscoveryDateRangeResponse?>?
    )

    /**
     * The JSON key is the DISCOVERY_EXTENSION constant, so Gson never matches the field name host
     * itself.
     */
    data class Extensions(
        @SerializedName(DISCOVERY_EXTENSION)
        val host: HostExtension?
    )

    data class HostExtension(
        val hostSettings: HostSettings?,
        val displaySettings: DisplaySettings?
    )

    data class HostSettings(
        val eventType: String?,
        val seriesMaster: Boolean?
    )

    data class DisplaySettings(
        val resaleSoftLanding: Boolean?
    )

    /**
     * EventMapper maps both lists with the event's market, not the searched one.
     */
    data class Embedded(
        val venues: List<DiscoveryVenueDetailsResponse?>?,
        val attractions: List<DiscoveryAttractionDetailsResponse?>?
    )
}

data class DiscoveryDateRangeResponse(
    val name: String?,
    val startDateTime: String?,
    val endDateTime: String?,
    val startTBD: Boolean?,
    val startTBA: Boolean?
)

/**
 * min and max keep the API's numbers as Double, without rounding.
 */
data class DiscoveryPriceRangeResponse(
    val type: String?,
    val currency: String?,
    val min: Double?,
    val max: Double?
)

data class DiscoveryPromoterResponse(
    val id: String?,
    val name: String?,
    val description: String?
)

/**
 * The body of a failed request: {"errors": [{"code": ..., "detail": ..., "status": ...}]}.
 */
data class DiscoveryErrorsResponse(
    val errors: List<DiscoveryErrorResponse?>?
)

/**
 * Gson matches keys by name, so the field order differing from DiscoveryError does not matter.
 */
data class DiscoveryErrorResponse(
    val code: String?,
    val detail: String?,
    val status: String?
)
