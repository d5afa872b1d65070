/*
 * Holds one venue's display values; only imageUrl, latitude and longitude may be null.
 */
package com.dranotix.mobile.core.ui.data

/**
 * Coordinates are kept as strings, not numbers.
 */
data class VenueItemUiData(val hostId: String,
                           val discoveryId: String,
                           val name: String,
                           val imageUrl: String?,
                           val fullAddress: String,
                           val isFavourite: Boolean,
                           val latitude: String?,
                           val longitude: String?)
