/*
 * Holds one event order's details as an immutable value: event, venue, artist, location and ticket
 * fields, plus optional vendor and redirect data.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.newarchitecture.orders.domain.redirect.RedirectInfo

/**
 * As a data class it gets value equality and copy(). The vendor fields and redirectInfo have
 * defaults, so callers may omit them. eventUrl has no default despite following defaulted
 * parameters, so positional calls must still supply everything before it.
 */
data class Info(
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
        val venueSuppressionStatus: TmxSuppressedVenueStatus,
        val artistId: String?,
        val lat: Float?,
        val long: Float?,
        val hasParkwhizVendorTickets: Boolean = false,
        val parkwhizVendorUrl: String? = null,
        val vendorTitleText: UIText = UIText.DynamicString(""),
        val vendorMessageText: UIText = UIText.DynamicString(""),
        val eventUrl: String?,
        val redirectInfo: RedirectInfo = RedirectInfo.None
)
