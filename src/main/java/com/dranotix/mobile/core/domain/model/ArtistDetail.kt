/*
 * Domain model of one artist with its events and optional scoring, media and classification
 * fields; only hostId, name, events and isBackfilled are non-null.
 */
package com.dranotix.mobile.core.domain.model

data class ArtistDetail(
    val hostId: String,
    val legacyId: String?,
    val name: String,
    val score: Double?,
    val events: List<EventDetail>,
    val isBackfilled: Boolean,
    val url: String?,
    val imageUrl: String?,
    val thumbnailUrl: String?,
    val bucket: String?,
    val tag: String?,
    val eventTotal: Int?,
    val eventReturn: Int?,
    val segment: String?,
    val genre: String?,
    val subGenre: String?
)
