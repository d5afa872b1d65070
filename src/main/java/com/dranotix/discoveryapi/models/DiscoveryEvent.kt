package com.dranotix.discoveryapi.models

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlinx.parcelize.Parcelize

/**
 * One event of the Discovery API. Dates and times are the API's strings: startDate / endDate in
 * UTC ISO 8601 ("2025-06-01T19:00:00Z"), localStartDate / localEndDate as "yyyy-MM-dd" and
 * localStartTime as "HH:mm:ss" in the venue's time zone. The flags stay null when the API leaves
 * them out. error is set only on the event handed back with a failed details lookup.
 */
@Parcelize
data class DiscoveryEvent(
    override val discoveryID: String? = null,
    override val hostID: String? = null,
    override val name: String? = null,
    override val isActive: Boolean? = null,
    override val isDiscoverable: Boolean? = null,
    val isVisible: Boolean? = null,
    val isTestEvent: Boolean? = null,
    override val type: String? = null,
    val hostEventType: String? = null,
    val locale: String? = null,
    val domain: String? = null,
    val info: String? = null,
    val notes: String? = null,
    val startDate: String? = null,
    val localStartDate: String? = null,
    val localStartTime: String? = null,
    val endDate: String? = null,
    val localEndDate: String? = null,
    val timeZone: String? = null,
    val spanMultipleDays: Boolean? = null,
    val dateTBA: Boolean? = null,
    val dateTBD: Boolean? = null,
    val timeTBA: Boolean? = null,
    val noSpecificTime: Boolean? = null,
    val seriesMaster: Boolean? = null,
    val onSaleStatusCode: String? = null,
    val publicOnSaleDateRange: DiscoveryDateRange? = null,
    val presaleDateRanges: List<DiscoveryDateRange>? = null,
    val priceRanges: List<DiscoveryPriceRange>? = null,
    val promoter: DiscoveryPromoter? = null,
    val venues: List<DiscoveryVenue>? = null,
    val attractions: List<DiscoveryAttraction>? = null,
    val classificationList: List<DiscoveryClassification>? = null,
    override val prismicImage: String? = null,
    override val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    val externalURL: String? = null,
    override val shareURL: String? = null,
    override var tmMarketDomain: TMMarketDomain? = null,
    override val countryCode: String? = null,
    val resaleSoftLanding: Boolean? = null,
    val distance: Double? = null,
    val reference: DiscoveryReference? = null,
    val error: DiscoveryError? = null
) : DiscoveryAbstractEntity(
    discoveryID = discoveryID,
    hostID = hostID,
    name = name,
    isActive = isActive,
    isDiscoverable = isDiscoverable,
    type = type,
    prismicImage = prismicImage,
    imageMetadataList = imageMetadataList,
    shareURL = shareURL,
    tmMarketDomain = tmMarketDomain,
    countryCode = countryCode
), Parcelable
