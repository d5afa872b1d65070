package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews

import androidx.compose.ui.graphics.Color

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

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
    // Wayfinding is built even when backgroundColor is null. Its visibility is set separately on
    // the ticket.
    val wayfinding = TicketUIItem.Wayfinding(
        vipText = vipText,
        entryGate = entryGate,
        backgroundColor = backgroundColor,
    )
    // backgroundColor also acts as a switch. When it is non-null, the wayfinder is visible, the
    // price is 1.0, there are two images and the ticket is a concession. When it is null, the
    // price is 100.0 and there are no images. All other fields not taken from parameters are fixed
    // placeholders.
    return TicketUIItem(
        id = id,
        status = 0L,
        type = type,
        typeDescription = typeDescription,
        venueName = "Preview Venue",
        wayfinding = wayfinding,
        section = section,
        row = row,
        seat = seat,
        seatTypeString = seatTypeString,
        isFaceValue = isFaceValue,
        isSectionRowVisible = emptyList(),
        isWayfinderVisible = backgroundColor != null,
        isGeneralAdmission = isGeneralAdmission,
        isRedirectUrlVisible = emptyList(),
        eventId = "12345",
        orderId = "1234567890",
        price = if (backgroundColor != null) 1.0 else 100.0,
        fees = emptyList(),
        eventDate = "2023-01-01",
        transferGroupId = null,
        delivery = TmxEventTicketsResponseBody.Delivery(),
        images = if (backgroundColor != null) listOf("one", "two") else listOf(),
        bundleItems = emptyList(),
        ticketBarcodeState = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
        groupQuantity = null,
        isConcession = backgroundColor != null,
    )
}
