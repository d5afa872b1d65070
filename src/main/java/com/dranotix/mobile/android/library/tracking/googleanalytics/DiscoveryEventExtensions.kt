/*
 * Read-only extension properties flatten a DiscoveryEvent's nested classification, venue and
 * attraction data into single nullable strings, always reading the first list entry and yielding
 * null when the list is null or empty or the field is missing.
 */
package com.dranotix.mobile.android.library.tracking.googleanalytics

import com.dranotix.discoveryapi.models.DiscoveryEvent

/**
 * Genre, subgenre and segment values all come from the first classification only, so later
 * classifications are ignored.
 */
val DiscoveryEvent.genreId: String?
    get() = this.classificationList?.firstOrNull()?.genre?.classificationId

val DiscoveryEvent.genreName: String?
    get() = this.classificationList?.firstOrNull()?.genre?.name

val DiscoveryEvent.subGenreId: String?
    get() = this.classificationList?.firstOrNull()?.subGenre?.classificationId

val DiscoveryEvent.subGenreName: String?
    get() = this.classificationList?.firstOrNull()?.subGenre?.name

val DiscoveryEvent.segmentId: String?
    get() = this.classificationList?.firstOrNull()?.segment?.classificationId

val DiscoveryEvent.segmentName: String?
    get() = this.classificationList?.firstOrNull()?.segment?.name

/**
 * Venue values read only the first venue, so a multi-venue event reports that venue alone.
 */
val DiscoveryEvent.venueCity: String?
    get() = this.venues?.firstOrNull()?.city

/**
 * The venue id comes from hostID.
 */
val DiscoveryEvent.venueId: String?
    get() = this.venues?.firstOrNull()?.hostID

val DiscoveryEvent.venueCountryCode: String?
    get() = this.venues?.firstOrNull()?.countryCode

val DiscoveryEvent.venueStateCode: String?
    get() = this.venues?.firstOrNull()?.stateCode

val DiscoveryEvent.venueName: String?
    get() = this.venues?.firstOrNull()?.name

/**
 * The attraction id comes from the first attraction's discoveryID.
 */
val DiscoveryEvent.attractionId: String?
    get() = this.attractions?.firstOrNull()?.discoveryID

val DiscoveryEvent.attractionName: String?
    get() = this.attractions?.firstOrNull()?.name
