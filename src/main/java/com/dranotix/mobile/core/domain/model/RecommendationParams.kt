/*
 * Gathers every option for a recommendation request into one immutable value. Only callerId,
 * filter, type, domain and locale have non-null defaults, and each other field defaults to null,
 * so a caller sets just what it needs with named arguments or copy().
 */
package com.dranotix.mobile.core.domain.model

/**
 * As a data class, equality and hashCode use all constructor properties, and list fields compare
 * by content. A null list and an empty list are different values, so they make two instances
 * unequal.
 */
data class RecommendationParams(
    val callerId: String = "androidMobileNative",
    val filter: String = RecommendationFilter.DEFAULT.value,
    val type: RecommendationType = RecommendationType.TOP_SELLING,
    val domain: RecommendationDomain = RecommendationDomain.TICKETMASTER_COM,
    val locale: RecommendationLocale = RecommendationLocale.EN_US,
    val bucket: RecommendationBucket? = null,
    val trend: RecommendationTrend? = null,
    val countryCode: RecommendationCountryCode? = null,
    val marketId: String? = null,
    val venueStates: List<String>? = null,
    val venueCities: List<String>? = null,
    val hmacId: String? = null,
    val userId: String? = null,
    val artistId: List<String>? = null,
    val venues: String? = null,
    val genreId: String? = null,
    val majorCategoryId: String? = null,
    val noMarkets: String? = null,
    val blockArtistId: List<String>? = null,
    val max: Int? = null,
    val min: Int? = null,
    val minPersonalized: Int? = null,
    val logtag: String? = null,
    val backfill: Boolean? = null,
    val explain: Boolean? = null,
    val dedupe: Boolean? = null,
    val threshold: Int? = null,
    val lat: String? = null,
    val lon: String? = null,
    val radius: Int? = null,
    val debug: Boolean? = null,
    val verbose: Boolean? = null,
    val batch: Boolean? = null,
    val strategy: String? = null,
    val filterQuery: String? = null
)
