/*
 * Gson models for the venue and attraction responses and the pieces they share: host references,
 * classifications, images and page info. All fields are nullable, so absent keys read as null.
 */
package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.DISCOVER_TAT
import com.dranotix.discoveryapi.DISCOVER_UK
import com.dranotix.discoveryapi.DISCOVER_US
import com.google.gson.annotations.SerializedName

/**
 * Ids of an entity in the host systems, keyed by source in the "references" object.
 */
data class DiscoveryReferencesResponse(
    @SerializedName(DISCOVER_US)
    val usHostId: String?,
    @SerializedName(DISCOVER_UK)
    val ukHostId: String?,
    @SerializedName(DISCOVER_TAT)
    val mfxHostId: String?
)

data class DiscoveryClassificationItemResponse(
    val id: String?,
    val name: String?
)

/**
 * Any of the three levels may be absent and then stays null.
 */
data class DiscoveryClassificationResponse(
    val primary: Boolean?,
    val segment: DiscoveryClassificationItemResponse?,
    val genre: DiscoveryClassificationItemResponse?,
    val subGenre: DiscoveryClassificationItemResponse?
)

data class DiscoveryImageResponse(
    val url: String?,
    val ratio: String?,
    val width: Int?,
    val height: Int?,
    val fallback: Boolean?
)

/**
 * A page of attractions: the list sits under "_embedded".
 */
data class DiscoveryAttractionSearchResponse(
    @SerializedName("_embedded")
    val embedded: Embedded?,
    val page: DiscoveryPageResponse?
) {
    /**
     * A missing "_embedded" key leaves embedded null, which is how a page with no matches arrives.
     */
    data class Embedded(
        val attractions: List<DiscoveryAttractionDetailsResponse?>?
    )
}

/**
 * A page of venues: the list sits under "_embedded".
 */
data class DiscoveryVenueSearchResponse(
    @SerializedName("_embedded")
    val embedded: Embedded?,
    val page: DiscoveryPageResponse?
) {
    data class Embedded(
        val venues: List<DiscoveryVenueDetailsResponse?>?
    )
}

/**
 * Paging figures as sent: size is the page size and number the index of this page.
 */
data class DiscoveryPageResponse(
    val size: Int?,
    val totalElements: Int?,
    val totalPages: Int?,
    val number: Int?
)

/**
 * One venue as sent; nested objects hold city, state, country, address and location, and
 * VenueMapper flattens them into DiscoveryVenue.
 */
data class DiscoveryVenueDetailsResponse(
    val id: String?,
    val name: String?,
    val type: String?,
    val url: String?,
    val locale: String?,
    val test: Boolean?,
    val active: Boolean?,
    @SerializedName("discoverable")
    val isDiscoverable: Boolean?,
    val postalCode: String?,
    val timezone: String?,
    val city: NamedValue?,
    val state: CodedValue?,
    val country: CodedValue?,
    val address: Address?,
    val location: Location?,
    val distance: Double?,
    val images: List<DiscoveryImageResponse?>?,
    val references: DiscoveryReferencesResponse?
) {
    data class NamedValue(val name: String?)
    /**
     * Shared by state and country; VenueMapper reads stateCode from state, and name plus
     * countryCode from country.
     */
    data class CodedValue(val name: String?, val stateCode: String?, val countryCode: String?)
    data class Address(val line1: String?, val line2: String?)
    /**
     * Coordinates are bound as strings, unlike the doubles in DiscoveryGeoPoint.
     */
    data class Location(val latitude: String?, val longitude: String?)
}
