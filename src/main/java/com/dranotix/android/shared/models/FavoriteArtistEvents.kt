package com.dranotix.android.shared.models

import com.dranotix.discoveryapi.models.DiscoveryEvent

/**
 * Groups one artist's details with that artist's events; discoveryID may be null.
 */
data class FavoriteArtistEvents(
    val discoveryID: String?,   // Artist ID
    val hostID: String,         // Host ID
    val artistName: String,     //Artist Name
    val imageUrl: String?,      // Artist Image
    val discoveryEvents: List<DiscoveryEvent>)  // List of Event objects
