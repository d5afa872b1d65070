package com.dranotix.mobile.core.ui.data

/**
 * Attraction card UI Data.
 */
data class AttractionCardUiData(
    val hostId: String,
    val discoveryId: String,
    val artistName: String,
    val imageUrl: String,
    val eventCount: Int,
    val isFavourite: Boolean
)
