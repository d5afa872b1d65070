/*
 * Bundles the fields one artist item shows, plus an optional untyped originalData payload.
 */
package com.dranotix.mobile.core.ui.data

data class ArtistItemUiData(
    val hostId: String,
    val discoveryId: String,
    val imageUrl: String,
    val categoryUiData: CategoryUiData?,
    val info: String,
    val isFavourite: Boolean,
    val originalData: Any? = null
)
