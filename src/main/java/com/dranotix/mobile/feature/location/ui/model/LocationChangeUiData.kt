/*
 * Holds the whole display state of the location change sheet.
 */
package com.dranotix.mobile.feature.location.ui.model

/**
 * The three lists have no defaults, so every caller must pass them, even if empty.
 */
data class LocationChangeUiData(
    val showError: Boolean = false,
    val isFetchingLocation: Boolean = false,
    val currentLocation: String? = null,
    val searchQuery: String? = null,
    val searchResultLocationItems: List<LocationItemUiData>,
    val recentLocationItems: List<LocationItemUiData>,
    val popularLocationItems: List<LocationItemUiData>,
)
