package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

/**
 * The two wayfinding fields are mutable vars and still count in equals and hashCode, so changing
 * them changes an existing instance's equality.
 */
data class TicketUI(
    val eventInfo: EventHeaderInfo,
    val visualConfig: VisualConfig,
    val featureFlags: TicketFeatureFlags,
    val ticketUIItems: List<TicketUIItem>,
    val vouchers: List<VoucherUI>,
    val ticketCount: Int,
    val voucherCount: Int,
    // Tracks the visibility of the wayfinding overlay screen
    var showWayFindingOverlay: Boolean = false,
    // Stores the specific ticket UI model selected for wayfinding
    var selectedWayFindingTicket: TicketUIItem? = null,
)
