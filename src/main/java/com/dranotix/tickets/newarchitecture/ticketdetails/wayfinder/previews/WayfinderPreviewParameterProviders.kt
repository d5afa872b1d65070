/*
 * Builds a complete TicketUIItem for previews from a few optional parameters and fills every other
 * field with fixed placeholder values. The preview providers in this package call it with only the
 * fields a given preview varies and rely on the defaults for the rest. Nullable seat and type
 * inputs pass through as they are, so previews can show missing section, row, seat, type or
 * description. Null id, vipText and entryGate are turned into empty strings.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.AssignmentInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.OrderInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VenueInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.WalletConfig

/**
 * Helper function to create TicketUIItem for preview purposes
 */
internal fun createTicketUIItem(
    id: String? = "preview-id",
    type: String? = "Standard Ticket",
    typeDescription: String? = "Preview Ticket",
    section: String? = "101",
    row: String? = "A",
    seat: String? = "1",
    seatTypeString: String? = "",
    isGeneralAdmission: Boolean = false,
    isFaceValue: Boolean = true,
    vipText: String? = "",
    entryGate: String? = "Gate 1",
    backgroundColor: Color? = null
): TicketUIItem {
    // Null vipText or entryGate becomes an empty string, so the wayfinding text is never null; for
    // example, entryGate = null gives entryGate "". backgroundColor stays nullable and is passed
    // through unchanged.
    val wayfinding = TicketUIItem.Wayfinding(
        vipText = vipText.orEmpty(),
        entryGate = entryGate.orEmpty(),
        backgroundColor = backgroundColor,
    )
    // Only the parameters reach the seat, type, face-value and wayfinding fields. Everything else
    // is constant, such as the venue name, order id, purchase date, blue header background and
    // empty voucher and note lists. totalTicketPrice depends on backgroundColor: any non-null
    // color gives 1.0 and null gives 100.0, so a call with all defaults yields 100.0. A null id
    // falls back to an empty string.
    return TicketUIItem(
        id = id ?: "",
        daysToEvent = 0L,
        seatInfo = SeatInfo(
            section = section,
            row = row,
            seat = seat,
            isGeneralAdmission = isGeneralAdmission,
        ),
        ticketTypeInfo = TicketTypeInfo(
            type = type,
            typeDescription = typeDescription,
            variantName = null,
            seatTypeString = seatTypeString,
        ),
        venueInfo = VenueInfo(
            venue = "Preview Venue",
            venueDetails = null,
            address = null,
            shouldShowLevelInfo = false,
            wayfinding = wayfinding,
        ),
        barcodeConfig = BarcodeConfig(
            barcode = null,
            barcodeOrMessaging = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
            visibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            isIdentityEntry = false,
            identityEntryInfoUrl = null,
            isFaceValue = isFaceValue,
            headerUI = HeaderUI(background = SolidColor(Color(0xFF024DDF)), contentColor = Color.White),
        ),
        walletConfig = WalletConfig(
            androidWalletJwt = null, canDisplayGoogleWallet = false, canDisplaySaveToPhone = false,
            saveToWalletUri = "", addedToWallet = false,
        ),
        assignmentInfo = AssignmentInfo(
            shouldShowAssignInfo = null, bindingRequired = false, isSender = false, fanInfo = null,
        ),
        orderInfo = OrderInfo(
            orderId = "1234567890",
            totalTicketPrice = if (backgroundColor != null) 1.0 else 100.0,
            ticketPriceBreakdown = emptyList(),
            purchaseDate = "2023-01-01",
        ),
        vouchers = emptyList(),
        importantNotes = emptyList(),
        terms = null,
        delivery = TmxEventTicketsResponseBody.Delivery(),
        ticketTextLines = null,
        seatAttributes = null,
    )
}
