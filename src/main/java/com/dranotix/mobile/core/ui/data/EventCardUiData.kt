/*
 * Holds the values one event card needs for display; ids, URLs, names and date are required
 * strings, while card type, category, venue location and the flags default to null or false.
 */
package com.dranotix.mobile.core.ui.data

/**
 * Equality compares every field, originalData included, so matching text alone doesn't make two
 * cards equal.
 */
data class EventCardUiData (
    val artistHostId: String,
    val artistDiscoveryId: String,
    val eventHostId: String,
    val eventDiscoveryId: String,
    val eventUrl: String,
    val imageUrl: String,
    val dateTime: String,
    val artistName: String,
    val eventName: String,
    val venueName: String,
    val eventCardType : EventCardType? = null,
    val categoryUiData: CategoryUiData? = null,
    val venueLocation: String? = null,
    val venueId: String,
    val isFavouriteVenue: Boolean = false,
    val isLocal: Boolean = false,
    val isExplore: Boolean = false,
    val similarTo: String? = null,
    val originalData: Any? = null
){
}
