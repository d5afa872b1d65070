/*
 * Copies venue responses field by field into DiscoveryVenue models, reading nested city, state,
 * country, address and location objects with safe calls, so a missing one leaves its fields null.
 * The caller supplies the market: EventMapper passes the event's own market, so venues inside a UK
 * event get UK host ids.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryReference
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.DiscoveryVenueDetailsResponse

/**
 * Converts venue responses into DiscoveryVenue models.
 */
internal class VenueMapper(
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
    private val legacyIDMapper: LegacyIdMapper
) {

    /**
     * Keeps the input order and drops null entries; an empty list gives an empty list.
     */
    fun mapFromDiscoveryVenueDetailsDataList(
        marketDomain: TMMarketDomain?,
        venues: List<DiscoveryVenueDetailsResponse?>
    ): List<DiscoveryVenue> = venues.mapNotNull { it?.let { venue -> mapFromDiscoveryVenueDetailsData(marketDomain, venue) } }

    /**
     * The market is not derived from the venue's own URL; with a null market LegacyIdMapper yields
     * no hostID, yet reference still carries all three host ids.
     */
    fun mapFromDiscoveryVenueDetailsData(
        marketDomain: TMMarketDomain?,
        venue: DiscoveryVenueDetailsResponse
    ): DiscoveryVenue = DiscoveryVenue(
        discoveryID = venue.id,
        hostID = legacyIDMapper.fromReferences(marketDomain, venue.references),
        name = venue.name,
        isActive = venue.active,
        isDiscoverable = venue.isDiscoverable,
        isTestVenue = venue.test,
        addressLine1 = venue.address?.line1,
        addressLine2 = venue.address?.line2,
        city = venue.city?.name,
        stateCode = venue.state?.stateCode,
        postalCode = venue.postalCode,
        countryCode = venue.country?.countryCode,
        countryName = venue.country?.name,
        latitude = venue.location?.latitude,
        longitude = venue.location?.longitude,
        timeZone = venue.timezone,
        distance = venue.distance,
        type = venue.type,
        imageMetadataList = discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(venue.images),
        shareURL = venue.url,
        tmMarketDomain = marketDomain,
        reference = venue.references?.let { DiscoveryReference(it.usHostId, it.ukHostId, it.mfxHostId) }
    )
}
