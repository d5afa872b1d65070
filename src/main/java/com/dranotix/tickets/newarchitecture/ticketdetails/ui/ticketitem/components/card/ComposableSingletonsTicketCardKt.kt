/*
 * Sets up three private composables that each build a ticket with createPreviewTicket and pass it
 * to TicketCard. The cases differ only in seat, ticket type and image: a vertical image with a 0.8
 * aspect ratio, a horizontal image given by URL, and general admission with no image. The visual
 * config, the feature flags and the empty wayfinding callback are the same in all three, so any
 * difference on screen comes from the ticket alone.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.card

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketFeatureFlags
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketImage
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig

/**
 * Preview functions for TicketCard
 */
@Composable
private fun PreviewVerticalPremium() {
    // The first TicketTypeInfo argument is passed by position while the rest are named, so
    // reordering the constructor's parameters would change what this value means.
    val ticket = createPreviewTicket(
        seatInfo = SeatInfo(seat = "101", row = "A", section = "5", isGeneralAdmission = false),
        ticketTypeInfo = TicketTypeInfo(
            "Reserved",
            typeDescription = "Premium Section",
            variantName = null,
            seatTypeString = "Reserved"
        ),
        image = TicketImage.Vertical(
            url = "https://example.com/vertical-image.jpg",
            aspectRatio = 0.8f
        )
    )

    TicketCard(
        ticket = ticket,
        visualConfig = VisualConfig(
            sensorDataUI = SensorDataUI(),
            shouldShowTmLogo = true
        ),
        featureFlags = TicketFeatureFlags(false),
        onWayFindingClick = { }
    )
}

@Composable
private fun PreviewHorizontalReserved() {
    // TicketImage.Horizontal gets backgroundImages as null and the URL as its second, positional
    // argument.
    val ticket = createPreviewTicket(
        seatInfo = SeatInfo(seat = "101", row = "A", section = "5", isGeneralAdmission = false),
        ticketTypeInfo = TicketTypeInfo(
            "Reserved",
            typeDescription = "VIP Section",
            variantName = null,
            seatTypeString = "Reserved"
        ),
        image = TicketImage.Horizontal(
            backgroundImages = null,
            "https://example.com/horizontal-image.jpg"
        )
    )

    TicketCard(
        ticket = ticket,
        visualConfig = VisualConfig(
            sensorDataUI = SensorDataUI(),
            shouldShowTmLogo = true
        ),
        featureFlags = TicketFeatureFlags(false),
        onWayFindingClick = { }
    )
}

@Composable
private fun PreviewGeneralAdmissionNoImage() {
    // TicketTypeInfo is all null and the image is TicketImage.None, which is the case with no type
    // text and no picture.
    val ticket = createPreviewTicket(
        seatInfo = SeatInfo(seat = "GA", row = null, section = null, isGeneralAdmission = true),
        ticketTypeInfo = TicketTypeInfo(null, null, null, null),
        image = TicketImage.None
    )

    TicketCard(
        ticket = ticket,
        visualConfig = VisualConfig(
            sensorDataUI = SensorDataUI(),
            shouldShowTmLogo = true
        ),
        featureFlags = TicketFeatureFlags(false),
        onWayFindingClick = { }
    )
}
