/*
 * Holds the settings for one recommendation query as an immutable value. Only type must be given,
 * and every other field has a default.
 */
package com.dranotix.mobile.core.domain.model

/**
 * As a data class, it compares by value and offers copy() to derive a changed request.
 */
data class RecommendationRequest(
    val type: RecommendationType,
    val bucket: RecommendationBucket? = null,
    val trend: RecommendationTrend? = null,
    val venueStates: List<String>? = null,
    val venueCities: List<String>? = null,
    val artistId: List<String>? = null,
    val max: Int = 7,
    val min: Int? = null,
    val minPersonalized: Int? = null,
    val backfill: Boolean = true,
    val explain: Boolean? = null,
    val dedupe: Boolean? = null,
    val threshold: Int? = null,
    val lat: String? = null,
    val lon: String? = null,
    val radius: Int? = null,
    val batch: Boolean = true,
    val blockArtistId: List<String>? = null,
    val genreId: String? = null,
    val majorCategoryId: String? = null
)
