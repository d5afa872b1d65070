package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

/**
 * Preview parameter provider for WayfinderTicketSeatRow
 */
internal class WayfinderTicketSeatRowPreviewParameterProvider :
    PreviewParameterProvider<TicketUIItem> {

    /**
     * Covers every present/null mix of section, row and seat: all three, each pair, each single
     * field, and none. It adds long and mixed alphanumeric values. backgroundColor stays null, so
     * none of these items shows the wayfinder.
     */
    override val values: Sequence<TicketUIItem> = sequenceOf(
        // Full data
        createTicketUIItem(
            section = "101",
            row = "A",
            seat = "12"
        ),
        // Missing row and seat
        createTicketUIItem(
            section = "FLOOR",
            row = null,
            seat = null
        ),
        // Missing section and seat
        createTicketUIItem(
            section = null,
            row = "B",
            seat = null
        ),
        // Missing section and row
        createTicketUIItem(
            section = null,
            row = null,
            seat = "5"
        ),
        // Missing seat
        createTicketUIItem(
            section = "205",
            row = "C",
            seat = null
        ),
        // Missing row
        createTicketUIItem(
            section = "VIP",
            row = null,
            seat = "18"
        ),
        // Missing section
        createTicketUIItem(
            section = null,
            row = "D",
            seat = "22"
        ),
        // different value for section row and seat
        createTicketUIItem(
            section = "UPPER DECK",
            row = "AA",
            seat = "123"
        ),
        // different value for section row and seat
        createTicketUIItem(
            section = "B12",
            row = "GA1",
            seat = "A5"
        ),
        // different value for section row and seat
        createTicketUIItem(
            section = "LOGE",
            row = "BOX 3",
            seat = "1-4"
        ),
        // No section, row or seat
        createTicketUIItem(
            section = null,
            row = null,
            seat = null
        )
    )
}
