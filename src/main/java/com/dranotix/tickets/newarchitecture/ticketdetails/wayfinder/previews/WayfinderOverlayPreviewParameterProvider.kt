/*
 * Supplies sample TicketUIItem values for WayfinderOverlay previews. Each one is built through
 * createTicketUIItem and varies only the wayfinding background color, the entry gate text and
 * sometimes the VIP text or type. The colors run from near-black through grays to near-white, plus
 * several saturated hues, so the overlay can be checked on both dark and light backgrounds.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

/**
 * Preview parameter provider for WayfinderOverlay
 */
internal class WayfinderOverlayPreviewParameterProvider :
    PreviewParameterProvider<TicketUIItem> {

    /**
     * There are twelve items in a fixed order. Entries that omit vipText get an empty string, and
     * those that omit type get Standard Ticket, from createTicketUIItem's defaults. Every entry
     * passes a non-null backgroundColor, so each one's orderInfo.totalTicketPrice comes out as 1.0
     * rather than 100.0.
     */
    override val values: Sequence<TicketUIItem> =
        sequenceOf(
            // Near-black background VIP ticket
            createTicketUIItem(
                type = "VIP Ticket",
                vipText = "Suite vip text gold",
                entryGate = "Enter Through Gate A",
                backgroundColor = Color(0xFF0D0D0D)
            ),
            createTicketUIItem(
                vipText = "Suite vip text gold",
                entryGate = "Low portal enter 615PPM",
                backgroundColor = Color(0xFF505050)
            ),
            // Light gray background ticket
            createTicketUIItem(
                vipText = "Floor Access",
                entryGate = "Gate 2",
                backgroundColor = Color(0xFFB8B8B8)
            ),
            // Near-white background ticket
            createTicketUIItem(
                entryGate = "VIP Entrance",
                backgroundColor = Color(0xFFFAFAFA)
            ),
            // Colored gate ticket
            createTicketUIItem(
                entryGate = "Gate 4",
                backgroundColor = Color(0xFF00549E)
            ),
            createTicketUIItem(
                entryGate = "Gate 5",
                backgroundColor = Color(0xFF278828)
            ),
            createTicketUIItem(
                entryGate = "Gate 6",
                backgroundColor = Color(0xFFDC143C)
            ),
            // With VIP text
            createTicketUIItem(
                vipText = "VIP Lounge Access",
                entryGate = "VIP Gate",
                backgroundColor = Color(0xFF6200EE)
            ),
            // Field of colors
            createTicketUIItem(
                entryGate = "Gate 7",
                backgroundColor = Color(0xFFFF8C00)
            ),
            createTicketUIItem(
                entryGate = "Gate 8",
                backgroundColor = Color.Yellow
            ),
            createTicketUIItem(
                entryGate = "Gate 9",
                backgroundColor = Color.Cyan
            ),
            createTicketUIItem(
                entryGate = "Gate 10",
                backgroundColor = Color(0xFFFEB3B3)
            ),
        )
}
