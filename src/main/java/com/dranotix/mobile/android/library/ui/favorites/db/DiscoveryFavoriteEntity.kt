package com.dranotix.mobile.android.library.ui.favorites.db

import kotlinx.serialization.Serializable

/**
 * Common part of a stored favourite: an attraction (DiscoveryAttractionEntity) or a venue
 * (DiscoveryVenueEntity). The fields are the shared columns of both tables (discovery_id,
 * host_id, image_url, type, name, isActive, latitude, longitude, shareURL, tmMarketDomain,
 * countryCode, hostIDUS, hostIDUK, hostIDMFX).
 */
@Serializable
sealed class DiscoveryFavoriteEntity {
    abstract val discoveryID: String?
    abstract val hostID: String
    abstract val imageUrl: String?
    abstract val type: String?
    abstract val name: String?
    abstract val isActive: Boolean?
    abstract val latitude: String?
    abstract val longitude: String?
    abstract val shareURL: String?
    abstract val tmMarketDomain: String?
    abstract val countryCode: String?
    abstract val hostIDUS: String?
    abstract val hostIDUK: String?
    abstract val hostIDMFX: String
}
