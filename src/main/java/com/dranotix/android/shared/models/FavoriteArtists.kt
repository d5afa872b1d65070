package com.dranotix.android.shared.models

/**
 * Same artist fields as FavoriteArtistEvents, but with optional classifications in place of
 * events.
 */
data class FavoriteArtists(
    val discoveryID: String?,                       // Artist ID
    val hostID: String,                             // Host ID
    val artistName: String,                          // Artist Name
    val imageUrl: String?,                          // Artist Image
    val classifications: List<String>?              // Classification
)
