/*
 * Holds everything shown or used for one event ticket: seat location, price and breakdown,
 * delivery, wallet, transfer, identity-entry and vendor details. Vouchers, price breakdown,
 * delivery and seat attributes reuse the ticket response body's nested types directly. As a data
 * class it gets equals, hashCode, copy and toString, built from the constructor properties only.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

import com.dranotix.presence.RetVersion
import com.dranotix.tickets.event_tickets.TicketBackgroundImage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource

/**
 * The last five parameters have defaults, so callers may leave out the vendor, upgrade and
 * background-image fields.
 */
data class TicketInfo(
    val id: String,
    val daysUntilEvent: Long,
    val ticketType: String?,
    val ticketTypeDescription: String?,
    val venue: String?,
    val venueDetails: String?,
    val address: String?,
    val section: String?,
    val row: String?,
    val seat: String?,
    val seatTypeString: String?,
    val entryGate: String,
    val vipText: String,
    val addedValuesCount: Int,
    val isFaceValue: Boolean,
    val shouldShowLevelInfo: Boolean,
    val vipColor: Int?,
    val isGeneralAdmission: Boolean,
    val importantNotes: List<String>,
    val vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>,
    val hostV3BrandingWayFindingColor: String?,
    val orderId: String?,
    val barcode: String?,
    val secureTokenOrBarcode: String,
    val ticketPrice: Float,
    val ticketPriceBreakdown: List<TmxEventTicketsResponseBody.BreakdownPrice>,
    val currency: String?,
    val purchaseDate: String?,
    val terms: String?,
    val delivery: TmxEventTicketsResponseBody.Delivery?,
    val ticketTextLines: List<String>?,
    val seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>?,
    val androidWalletJwt: String?,
    val bindingRequired: Boolean,
    val addedToWallet: Boolean,
    val isSender: Boolean,
    val token: String,
    val isThirdParty: Boolean,
    val deliveryDate: String?,
    val isDeliveryDelayed: Boolean,
    val isIdentityEntry: Boolean,
    val identityEntryInfoUrl: String?,
    val assign: AssignTicket?,
    val accessibleType: AccessibleType,
    val variantName: String?,
    val fanInfo: FanInfo?,
    val isAttended: Boolean,
    val eventSource: EventSource?,
    val vendorUrl: String = "",
    val vendorName: String = "",
    val isUpgraded: Boolean = false,
    val ticketBackgroundImages: List<TicketBackgroundImage>? = null,
    val legacyEventImageUrl: String? = null
) {
    // Declared in the body, not the constructor, so equals, hashCode and toString ignore it. Two
    // tickets that differ only here compare equal, and copy() resets it to RetVersion.Default, so
    // it must be set again after copying.
    var retVersion: RetVersion = RetVersion.Default
}
