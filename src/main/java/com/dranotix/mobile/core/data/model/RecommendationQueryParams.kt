/*
 * Defines the string keys under which RecommendationQueryBuilder stores each value, so the keys of
 * its built map are exactly these constants' values.
 */
package com.dranotix.mobile.core.data.model

/**
 * Each entry is a compile-time const. Changing a value renames that key in every map the builder
 * produces.
 */
object RecommendationQueryParams {
    const val CALLER_ID = "callerId"
    const val FILTER = "filter"
    const val TYPE = "type"
    const val MARKET_ID = "marketId"
    const val COUNTRY_CODE = "countryCode"
    const val VENUE_STATES = "venueStates"
    const val VENUE_CITIES = "venueCities"
    const val HMAC_ID = "hmacId"
    const val USER_ID = "userId"
    const val ARTIST_ID = "artistId"
    const val BLOCK_ARTIST_ID = "blockArtistId"
    const val MAX = "max"
    const val MIN = "min"
    const val MIN_PERSONALIZED = "minPersonalized"
    const val LOGTAG = "logtag"
    const val BACKFILL = "backfill"
    const val EXPLAIN = "explain"
    const val DEDUPE = "dedupe"
    const val BUCKET = "bucket"
    const val THRESHOLD = "threshold"
    const val TREND = "trend"
    const val VENUES = "venues"
    const val GENRE_ID = "genreId"
    const val MAJOR_CATEGORY_ID = "majorCategoryId"
    const val NO_MARKETS = "noMarkets"
    const val LAT = "lat"
    const val LON = "lon"
    const val RADIUS = "radius"
    const val DEBUG = "debug"
    const val VERBOSE = "verbose"
    const val BATCH = "batch"
    const val STRATEGY = "strategy"
    const val LOCALE = "locale"
    const val DOMAIN = "domain"
    const val FILTER_QUERY = "filterQuery"
}
