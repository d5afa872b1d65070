/*
 * Immutable holder of an optional market id, a list of Artist objects and four string lists, each
 * of which may be null.
 */
package com.dranotix.mobile.core.data.model

data class RecommendationGroup(
    val marketId: Int?,
    val artists: List<Artist>?,
    val baseArtists: List<String>?,
    val favoritedArtists: List<String>?,
    val purchasedArtists: List<String>?,
    val unfavoritedArtists: List<String>?
)
