/*
 * Holds one ticket's details as an immutable value: seat location, venue, price and its breakdown,
 * barcode data, wallet, delivery, transfer and fan information. Several fields reuse types nested
 * in the event tickets response body.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

import com.dranotix.tickets.event_tickets.TicketBackgroundImage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource

/**
 * As a data class, its equals, hashCode, copy and componentN functions cover every constructor
 * property, so two instances with the same values compare equal. Only the last five parameters
 * have defaults: empty strings for the vendor fields, false for isUpgraded, and null for the two
 * image fields. Every other argument must be passed, so named arguments help avoid misordering
 * this long list. Fields such as entryGate and secureTokenOrBarcode never hold null, while most
 * other text fields may.
 */
data class ApiTicketInfo(
    val ticketId: String?,
    val uniqueId: String?,
    val daysUntilEvent: Long?,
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
    val addedValuesCount: Int,
    val vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>,
    val isFaceValue: Boolean,
    val shouldShowLevelInfo: Boolean,
    val vipColor: Int?,
    val vipText: String?,
    val importantNotes: List<String>,
    val delivery: TmxEventTicketsResponseBody.Delivery?,
    val ticketTextLines: List<String>?,
    val seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>?,
    val hostV3BrandingWayFindingColor: String?,
    val isGeneralAdmission: Boolean,
    val orderId: String?,
    val barcode: String?,
    val ticketPrice: Float,
    val ticketPriceBreakdown: List<TmxEventTicketsResponseBody.BreakdownPrice>,
    val currency: String?,
    val purchaseDate: String?,
    val termsAndCondition: String?,
    val androidWalletJwt: String?,
    val bindingRequired: Boolean,
    val addedToWallet: Boolean,
    val isSender: Boolean,
    val eventSource: EventSource?,
    val retVersion: RetVersion,
    val barcodeFormat: BarcodeFormat,
    val secureTokenOrBarcode: String,
    val isThirdParty: Boolean,
    val deliveryDate: String?,
    val isDeliveryDelayed: Boolean,
    val isIdentityEntry: Boolean,
    val identityEntryInfoUrl: String?,
    val assign: ApiAssignTicket?,
    val accessibleType: TmxEventTicketsResponseBody.EventTicket.AccessibleType,
    val variantName: String?,
    val fanInfo: ApiFanInfo?,
    val isAttended: Boolean,
    val vendorUrl: String = "",
    val vendorName: String = "",
    val isUpgraded: Boolean = false,
    val ticketBackgroundImages: List<TicketBackgroundImage>? = null,
    val legacyEventImageUrl: String? = null
)
