/*
 * Holds one attraction as a serializable, immutable record that fills in DiscoveryFavoriteEntity's
 * overridden fields and adds its own classifications list.
 */
package com.dranotix.mobile.android.library.ui.favorites.db

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer here. discoveryID, hostID and hostIDMFX must be
 * non-null, and every other field, classifications included, may be null.
 */
@Serializable
data class DiscoveryAttractionEntity(

    override val discoveryID: String,

    override val hostID: String,

    override val imageUrl: String?,

    val classifications: List<String>?,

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
