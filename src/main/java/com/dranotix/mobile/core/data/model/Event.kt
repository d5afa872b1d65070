/*
 * Immutable holder for one event record; only eventId, tmEventId, eventUtc and eventName are
 * non-null, so every other field may be absent.
 */
package com.dranotix.mobile.core.data.model

/**
 * As a data class, equality and copy() cover every field; latitude and longitude are strings, not
 * numbers.
 */
data class Event(
    val eventId: String,
    val tmEventId: String,
    val inDma: Boolean?,
    val eventUtc: Long,
    val localStartDateStr: String?,
    val localStartTime: String?,
    val onsaleUtc: Long?,
    val distance: Double?,
    val venueName: String?,
    val venueId: String?,
    val latitude: String?,
    val longitude: String?,
    val timezone: String?,
    val imageUrl: String?,
    val eventUrl: String?,
    val eventName: String,
    val eventStatus: String?,
    val score: Double?,
    val artistId: String?,
    val artistSegment: String?,
    val genre: String?,
    val subGenre: String?,
    val venueImageUrl: String?
)
