/*
 * Holds one venue as a serializable favorite record, supplying DiscoveryFavoriteEntity's
 * properties with the venue's IDs, map position, share link and market details.
 */
package com.dranotix.mobile.android.library.ui.favorites.db

import kotlinx.serialization.Serializable

/**
 * Only discoveryID, hostID and hostIDMFX are non-null, so a null in them fails decoding; latitude
 * and longitude stay strings.
 */
@Serializable
data class DiscoveryVenueEntity(
    override val discoveryID: String,
    override val hostID: String,
    override val imageUrl: String?,
    override val type: String?,
    override val name: String?,
    override val isActive: Boolean?,
    override val latitude: String?,
    override val longitude: String?,
    override val shareURL: String?,
    override val tmMarketDomain: String?,
    override val countryCode: String?,
    override val hostIDUS: String?,
    override val hostIDUK: String?,
    override val hostIDMFX: String,
): DiscoveryFavoriteEntity()
