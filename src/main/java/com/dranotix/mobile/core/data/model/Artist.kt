/*
 * Carries one artist's identifiers, name, links, score, events and genre data as a plain value
 * object.
 */
package com.dranotix.mobile.core.data.model

/**
 * Every property is nullable, so callers must handle any missing field.
 */
data class Artist(
    val artistId: String?,
    val legacyId: String?,
    val score: Double?,
    val events: List<Event>?,
    val explanation: Explanation?,
    val backfilled: Boolean?,
    val artistName: String?,
    val artistUrl: String?,
    val artistImageUrl: String?,
    val artistImageThumbnailUrl: String?,
    val bucket: String?,
    val tag: String?,
    val eventTotal: Int?,
    val eventReturn: Int?,
    val artistSegment: String?,
    val genre: String?,
    val subGenre: String?,
    val venueImageUrl: String?
)
