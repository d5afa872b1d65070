/*
 * Holds one event's details as immutable values: its source system, identifiers, venue and
 * location, artist, ticket count and feature flags. Only artistId, lat, long, eventUrl and
 * upsellLandingPageUrl may be null.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.newarchitecture.orders.domain.redirect.RedirectInfo

/**
 * redirectInfo defaults to RedirectInfo.None, so constructors may omit it.
 */
data class EventInfo(
    val sourceType: EventSourceType,
    val tapEventId: String,
    val eventName: String,
    val eventDate: String,
    val numberOfTickets: Int,
    val isResale: Boolean,
    val venueId: String,
    val venueName: String,
    val venuePostalCode: String,
    val eventCityWithRegion: String,
    val eventZipCode: String,
    val country: String,
    val primaryArtistId: String,
    val primaryArtistName: String,
    val isAttendeeBannerEnabled: Boolean,
    val artistId: String?,
    val lat: Float?,
    val long: Float?,
    val disableAddOns: Boolean,
    val eventUrl: String?,
    val upsellLandingPageUrl: String?,
    val redirectInfo: RedirectInfo = RedirectInfo.None
)
