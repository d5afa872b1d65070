package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

/**
 * Preview parameter provider for TicketSeatsTypePlaceholder
 */
internal class WayfinderTicketSeatTypePreviewParameterProvider :
    PreviewParameterProvider<TicketUIItem> {

    /**
     * Varies type, typeDescription and isFaceValue, including a null type, a null description, and
     * both null with general admission. Only case 6 sets a non-empty seatTypeString. Cases 8 and 9
     * differ only in isFaceValue. backgroundColor stays null, so every item has price 100.0, no
     * images and the wayfinder hidden.
     */
    override val values: Sequence<TicketUIItem> = sequenceOf(
        // Case 1: Type and TypeDescription not null, isFaceValue true
        createTicketUIItem(
            type = "Standard Ticket",
            typeDescription = "VIP Premium Access",
            isFaceValue = true
        ),

        // Case 2: Type not null, TypeDescription null, isFaceValue false
        createTicketUIItem(
            type = "Standard Ticket",
            typeDescription = null,
            isFaceValue = false
        ),

        // Case 3: Type is null, TypeDescription not null, isFaceValue true
        createTicketUIItem(
            type = null,
            typeDescription = "VIP Premium Access Suite",
            isFaceValue = true
        ),

        // Case 4: Common case - standard ticket
        createTicketUIItem(
            type = "Standard Ticket",
            typeDescription = "Floor Access",
            isGeneralAdmission = true,
            isFaceValue = true
        ),

        // Case 5: General admission case
        createTicketUIItem(
            type = null,
            typeDescription = null,
            isGeneralAdmission = true,
            isFaceValue = false
        ),

        // Case 6: VIP ticket with reserved seating
        createTicketUIItem(
            type = "VIP Ticket",
            typeDescription = "Premium Reserved Seating",
            seatTypeString = "RESERVED",
            isFaceValue = true
        ),

        // Case 7: Long TypeDescription, isFaceValue false
        createTicketUIItem(
            type = "Platinum VIP",
            typeDescription = "VIP Premium Access Suite With Extended Benefits",
            isFaceValue = false
        ),

        // Case 8: Regular ticket face value
        createTicketUIItem(
            type = "Standard Ticket",
            typeDescription = "Regular Access",
            isFaceValue = true
        ),
        // Case 9: Regular ticket non-face value
        createTicketUIItem(
            type = "Standard Ticket",
            typeDescription = "Regular Access",
            isFaceValue = false
        )
    )
}
