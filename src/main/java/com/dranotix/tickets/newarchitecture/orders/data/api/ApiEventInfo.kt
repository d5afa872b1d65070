/*
 * Immutable record of one event's details (identity, schedule, ticket count, venue and location,
 * artist, display flags, links and redirect), with data-class value equality and copy;
 * redirectInfo falls back to RedirectInfo.None when the caller omits it.
 */
package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.redirect.RedirectInfo

internal data class ApiEventInfo(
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
