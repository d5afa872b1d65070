/*
 * Exposes the values the barcode screen needs as computed properties over eventTicket and its
 * delivery, so every read reflects the ticket held at that moment and nothing is cached; replacing
 * eventTicket changes all of them at once. Some combine fields: the barcode number prefers the
 * secure token, customer data is built from the fan info, and the heading and seat data are worked
 * out on each call.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket

/**
 * The data of the barcode screen of one ticket, read from the ticket as it is now; the presenter
 * replaces [eventTicket] when the ticket is synced.
 */
class TmxTicketBarcodeModel(
    var eventTicket: TmxEventTicketsResponseBody.EventTicket,
    val alternateDependentMessage: Boolean,
) {
    val assign: AssignSecureTicket?
        get() = eventTicket.assign

    val delivery: TmxEventTicketsResponseBody.Delivery?
        get() = eventTicket.delivery

    val deliveryServiceType: String?
        get() = eventTicket.mDeliveryServiceType

    val isTicketDelayed: Boolean
        get() = eventTicket.isInDelayedStatus

    val renderStatus: String?
        get() = eventTicket.renderStatus

    val barcode: String?
        get() = eventTicket.barcode

    val barcodeUrl: String?
        get() = delivery?.mBarcodeUrl

    /** The secure token when the ticket has one, otherwise its plain barcode. */
    val appropriateBarcodeNumber: String?
        get() = delivery?.secureToken?.takeIf { it.isNotEmpty() } ?: barcode

    val androidWalletJwt: String?
        get() = delivery?.androidWalletJwt

    val saveToAndroidPayUrl: String?
        get() = delivery?.mPassData

    val segmentType: String?
        get() = delivery?.segmentType

    val barcodeFormat: TmxEventTicketsResponseBody.Delivery.BarcodeFormat?
        get() = delivery?.barcodeFormat

    /**
     * Only an exact true counts; a missing delivery or flag reads as false.
     */
    val bindingRequired: Boolean
        get() = delivery?.bindingRequired == true

    val ticketSource: EventSource?
        get() = eventTicket.source

    /**
     * A missing gate reads as an empty string, never null.
     */
    val entryGate: String
        get() = eventTicket.entryGate.orEmpty()

    val sectionInfo: String?
        get() = eventTicket.mSectionLabel

    val rowInfo: String?
        get() = eventTicket.mRowLabel

    val seatInfo: String?
        get() = eventTicket.mSeatLabel

    /** Tickets of the final championship game come in their own form, without a barcode. */
    val isForTheSuperbowl: Boolean
        get() = "SUPERBOWL".equals(eventTicket.mDeliveryServiceType, true)

    val hostV3Branding: TmxEventTicketsResponseBody.EventTicket.HostV3Branding?
        get() = eventTicket.hostV3Branding

    val customerData: TMXCustomerData?
        get() = eventTicket.fanInfo?.let { fan ->
            TMXCustomerData(
                customerReferenceNumber = fan.referenceNumber,
                customerDisplayName = fan.ticketHolder?.let {
                    // Only the holder's name is known, so title and surname stay null; without a
                    // holder the display name is null but the reference number is kept.
                    TMXCustomerData.CustomerDisplayName(title = null, name = it, surname = null)
                }
            )
        }

    /**
     * A non-blank type description wins; otherwise the text for the ticket type, unless blank;
     * null when neither gives text.
     */
    fun getTicketHeading(resources: Resources): String? =
        eventTicket.mTicketTypeDescription?.takeIf { it.isNotBlank() }
            ?: eventTicket.mTicketType?.let { TmxEventTicketsResponseBody.EventTicket.TicketType.toText(it) }
                ?.takeIf { it.isNotBlank() }

    /**
     * Keeps each attribute whose value is not blank, labelled by its type or an empty label: for
     * A='x' and B=' ' only A remains. No attributes, or none kept, gives null rather than an empty
     * TMXSeatData.
     */
    fun getSeatData(resources: Resources): TMXSeatData? =
        eventTicket.seatAttributes
            ?.mapNotNull { attribute ->
                attribute.value?.takeIf { it.isNotBlank() }?.let {
                    TMXSeatData.SeatRestriction(label = attribute.type.orEmpty(), value = it)
                }
            }
            ?.takeIf { it.isNotEmpty() }
            ?.let { TMXSeatData(it) }
}
