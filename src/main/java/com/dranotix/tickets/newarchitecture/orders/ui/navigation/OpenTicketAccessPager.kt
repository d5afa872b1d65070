package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import android.content.Context
import android.content.Intent

import androidx.navigation.NavHostController

import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

/**
 * Opens the Ticket Access Pager View with the provided screen data
 *
 * This function handles:
 * - Building the intent for TmxTicketAccessPagerView
 * - Setting required extras (ticket display, event tickets, dependent messaging)
 * - Starting the activity
 * - Resetting the navigation state
 *
 * @param context Android context for starting the activity
 * @param navController Navigation controller for back navigation
 * @param viewModel ViewModel for handling ResetNavigation intent
 * @param ticketsBarcodeScreen The screen data containing the dependent messaging flag
 */
internal fun openTicketAccessPager(
    context: Context,
    navController: NavHostController,
    viewModel: OrdersViewModel,
    ticketsBarcodeScreen: TicketsBarcodeScreenV1
) {
    // This is an explicit intent to a known class, so no resolve check is made. The context must
    // be able to start an activity.
    val intent = Intent(context, TmxTicketAccessPagerView::class.java).apply {
        putExtra("ticket_display_from_start", true)
        // The extra carries a file name, not ticket data. TicketDetailsActivity receives the same
        // name.
        putExtra("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        putExtra("should_use_dependent_message", ticketsBarcodeScreen.shouldUseAlternateDependentMessaging)
    }
    context.startActivity(intent)
    // Pop back and reset navigation
    navController.popBackStack()
    // The reset is sent after the pop, as in the other helpers.
    viewModel.invoke(OrdersViewModel.Intent.ResetNavigation)
}
