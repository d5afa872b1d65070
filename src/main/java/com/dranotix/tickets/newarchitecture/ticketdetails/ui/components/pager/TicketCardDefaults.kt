package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

/**
 * Fixed heights shared by the ticket card layout.
 */
private object TicketCardDefaults {
    /** Height of the header row. */
    const val HEADER_HEIGHT_DP = 64

    /** Height of the action buttons shelf. */
    const val ACTION_BUTTONS_HEIGHT_DP = 80

    /** Height of the pager indicator row. */
    const val PAGER_INDICATOR_HEIGHT_DP = 40

    /** Tab row height. */
    const val TAB_ROW_HEIGHT_DP = 48
}
