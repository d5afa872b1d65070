package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation

/**
 * Where the buttons of an assigned ticket's preview lead.
 */
interface TicketPreviewNavigation {
    fun openAssignFlow()
    fun openBarcodeScreen()
    fun openTicketDetailsScreen()
}
