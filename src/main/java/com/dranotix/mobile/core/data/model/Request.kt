/*
 * Holds a flat set of optional request parameters as one immutable value, with no logic of its
 * own.
 */
package com.dranotix.mobile.core.data.model

/**
 * No property has a default, so every constructor call must pass each argument, using null where
 * unset; the generated equals, hashCode and copy cover all properties.
 */
data class Request(
    val callerIdHash: String?,
    val filter: String?,
    val recommendationsType: String?,
    val backfill: Boolean?,
    val logtag: String?,
    val userId: String?,
    val marketId: Int?,
    val countryCode: String?,
    val venueStates: List<String>?,
    val venueCities: List<String>?,
    val max: Int?,
    val artistId: String?,
    val blockArtistId: List<String>?,
    val bucket: String?,
    val dedupe: Boolean?,
    val explain: Boolean?,
    val min: Int?,
    val minPersonalized: Int?,
    val artistIds: List<String>?,
    val threshold: Int?,
    val trend: String?,
    val venues: List<String>?,
    val noMarkets: List<Int>?,
    val lat: Double?,
    val lon: Double?,
    val radius: Int?,
    val strategy: String?,
    val batch: Boolean?,
    val genreId: List<String>?,
    val majorCategoryId: List<String>?,
    val locale: String?,
    val domain: String?
)
