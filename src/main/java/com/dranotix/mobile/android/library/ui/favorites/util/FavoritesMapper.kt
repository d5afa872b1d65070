/*
 * Converts attraction and venue models from the discovery API to and from their database entities.
 * Writing to an entity turns null strings into empty ones, keeps the URL of the first image in the
 * order sortImagesBySize returns, and stores the market domain by its name. Reading back passes
 * that stored name to getMarketDomainByCountryCode. Only IDs, name, share URL, market domain and,
 * for venues, country code survive a round trip.
 */
package com.dranotix.mobile.android.library.ui.favorites.util

import com.dranotix.android.shared.util.getMarketDomainByCountryCode
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity

/**
 * Classifications are flattened with getAllClassifications. Three positional arguments are filled
 * with empty strings rather than source fields.
 */
fun DiscoveryAttraction.toAttractionEntity() = DiscoveryAttractionEntity(
        discoveryID = discoveryID.orEmpty(),
        hostID = hostID.orEmpty(),
        imageUrl = imageMetadataList?.sortImagesBySize()?.firstOrNull()?.url,
        classifications = classificationList?.getAllClassifications(),
        type = type,
        name = name,
        isActive = isActive,
        "",
        "",
        shareURL = shareURL.orEmpty(),
        tmMarketDomain = tmMarketDomain?.name.orEmpty(),
        "",
        hostIDUS = reference?.usHostId.orEmpty(),
        hostIDUK = reference?.ukHostId.orEmpty(),
        hostIDMFX = reference?.mfxHostId.orEmpty()
)

/**
 * Latitude and longitude are copied as-is, with no empty-string default.
 */
fun DiscoveryVenue.toVenueEntity() = DiscoveryVenueEntity(
        discoveryID = discoveryID.orEmpty(),
        hostID = hostID.orEmpty(),
        imageUrl = imageMetadataList?.sortImagesBySize()?.firstOrNull()?.url,
        type = type,
        name = name,
        isActive = isActive,
        latitude = latitude,
        longitude = longitude,
        shareURL = shareURL.orEmpty(),
        tmMarketDomain = tmMarketDomain?.name.orEmpty(),
        countryCode = countryCode.orEmpty(),
        hostIDUS = reference?.usHostId.orEmpty(),
        hostIDUK = reference?.ukHostId.orEmpty(),
        hostIDMFX = reference?.mfxHostId.orEmpty()
)

fun DiscoveryAttractionEntity.toAttraction() = DiscoveryAttraction(
        discoveryID = discoveryID,
        hostID = hostID,
        name = name,
        shareURL = shareURL.orEmpty(),
        tmMarketDomain = tmMarketDomain?.let { getMarketDomainByCountryCode(it) }
)

/**
 * Unlike toAttraction, this always drops the host ID to null and the share URL to an empty string.
 */
fun DiscoveryAttractionEntity.toAttractionF() = DiscoveryAttraction(
        discoveryID = discoveryID,
        hostID = null,
        name = name,
        shareURL = "",
        tmMarketDomain = tmMarketDomain?.let { getMarketDomainByCountryCode(it) }
)

/**
 * countryCode falls back to an empty string when the entity has none.
 */
fun DiscoveryVenueEntity.toVenue() = DiscoveryVenue(
        discoveryID = discoveryID,
        hostID = hostID,
        name = name,
        countryCode = countryCode.orEmpty(),
        shareURL = shareURL.orEmpty(),
        tmMarketDomain = tmMarketDomain?.let { getMarketDomainByCountryCode(it) }
)
