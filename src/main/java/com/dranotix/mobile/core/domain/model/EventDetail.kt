/*
 * Holds one event's details as an immutable value. Only eventId, eventUtc and name are required
 * and all other fields are nullable. Being a data class, it compares by value and supports copy.
 */
package com.dranotix.mobile.core.domain.model

data class EventDetail(
    val eventId: String,
    val tmEventId: String?,
    val inDma: Boolean?,
    val eventUtc: Long,
    val localStartDate: String?,
    val localStartTime: String?,
    val onsaleUtc: Long?,
    val distance: Double?,
    val venueName: String?,
    val venueCity: String?,
    val venueState: String?,
    val venueId: String?,
    val latitude: String?,
    val longitude: String?,
    val timezone: String?,
    val imageUrl: String?,
    val eventUrl: String?,
    val name: String,
    val score: Double?,
    val artistId: String?,
    val artistSegment: String?,
    val genre: String?,
    val subGenre: String?
)
