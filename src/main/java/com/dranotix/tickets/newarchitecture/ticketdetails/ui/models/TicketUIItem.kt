/*
 * Defines an immutable UI model for one ticket that bundles seat, venue, barcode, wallet,
 * assignment and order details, plus nested wayfinding data and a closed set of barcode visibility
 * cases.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType

/**
 * As a data class, its equality and copy() cover every constructor value; parameters from
 * accessibleType onward have defaults, so callers can leave them out.
 */
data class TicketUIItem(
    val id: String,
    val daysToEvent: Long?,
    val seatInfo: SeatInfo,
    val ticketTypeInfo: TicketTypeInfo,
    val venueInfo: VenueInfo,
    val barcodeConfig: BarcodeConfig,
    val walletConfig: WalletConfig,
    val assignmentInfo: AssignmentInfo,
    val orderInfo: OrderInfo,
    val vouchers: List<VoucherUI>,
    val importantNotes: List<String>,
    val terms: String?,
    val delivery: TmxEventTicketsResponseBody.Delivery?,
    val ticketTextLines: List<String>?,
    val seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>?,
    val accessibleType: AccessibleType = AccessibleType.UNKNOWN,
    val helpCenterURL: String? = null,
    val isInternationalHostGA: Boolean = false,
    val isParkwhiz: Boolean = false,
    val vendorUrl: String = "",
    val isUpgraded: Boolean = false,
    val image: TicketImage = TicketImage.None
) {
    /**
     * backgroundColor defaults to null, so a Wayfinding can be built from its two texts alone.
     */
    data class Wayfinding(val vipText: String, val entryGate: String, val backgroundColor: Color? = null)

    /**
     * Being sealed, a when over these three singleton objects can be exhaustive without an else
     * branch.
     */
    sealed interface BarcodeVisibilityType {
        data object AssigneeTicket : BarcodeVisibilityType
        data object VisibleOrMessage : BarcodeVisibilityType
        data object Scanned : BarcodeVisibilityType
    }
}
