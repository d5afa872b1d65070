/*
 * Renders TicketListPager in a preview with three tickets that differ only in barcode. One fully
 * populated TicketUIItem is built first, and the other two are data-class copies of it. The pager
 * state and the container width are fixed values given alongside the list.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.AssignmentInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.OrderInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketFeatureFlags
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VenueInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.WalletConfig

/**
 * Previews for TicketListPager component.
 */

@Preview
@Composable
fun TicketListPagerPreview() {
    // The arguments after orderInfo are positional, so they fill the remaining constructor
    // parameters in declaration order. Reordering those parameters would silently shift these
    // empty lists and nulls into different fields.
    val sampleTicket = TicketUIItem(
        barcode = "1",
        validFromDateTimestamp = 0L,
        seatInfo = SeatInfo("101", "A", "5", false),
        ticketTypeInfo = TicketTypeInfo("Reserved", "VIP Section", null, "Reserved"),
        venueInfo = VenueInfo("Test Venue", "Level 1", "123 Main St", false, TicketUIItem.Wayfinding("", "Gate A")),
        barcodeConfig = BarcodeConfig(
            "ABC123",
            BarcodeOrMessaging.BarcodeWalletOnly,
            TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
            false,
            null,
            false,
            HeaderUI(headerBackground = SolidColor(Color(0xFF1E88E5)), eventTitleTextColor = Color.White)
        ),
        walletConfig = WalletConfig(null, false, false, "", false),
        assignmentInfo = AssignmentInfo(null, false, false, null),
        orderInfo = OrderInfo("123", 100.0, emptyList(), "2024-01-01"),
        emptyList(),
        emptyList(),
        null,
        null,
        null,
        null,
        null,
        null
    )
    // copy keeps every other field of sampleTicket, so the three pages differ only in barcode
    // ("1", "2", "3").
    val tickets = listOf(
        sampleTicket,
        sampleTicket.copy(barcode = "2"),
        sampleTicket.copy(barcode = "3")
    )
    // The page count is the literal 3, not tickets.size, so adding or removing a ticket above also
    // means changing this number.
    val pagerState = rememberPagerState(pageCount = { 3 })

    // VisualConfig is given a null first argument and true as its second, and the feature flags
    // use false.
    TicketListPager(
        reorderedTickets = tickets,
        visualConfig = VisualConfig(null, true),
        featureFlags = TicketFeatureFlags(false),
        pagerState = pagerState,
        containerWidth = 800f
    )
}
