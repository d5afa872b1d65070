/*
 * Holds one event row's display values as strings and flags.
 */
package com.dranotix.mobile.core.ui.data

/**
 * isBookmarked defaults to false and originalData to null; originalData is Any? yet still takes
 * part in generated equals and hashCode.
 */
data class EventItemUiData(val hostId: String,
                           val discoveryId: String?,
                           val eventUrl: String,
                           val artistHostId: String,
                           val artistDiscoveryId: String,
                           val month: String,
                           val day: String,
                           val venueName: String,
                           val venueLocation: String?,
                           val info: String,
                           val isFavourite: Boolean,
                           val isBookmarked: Boolean = false,
                           val originalData: Any? = null)
