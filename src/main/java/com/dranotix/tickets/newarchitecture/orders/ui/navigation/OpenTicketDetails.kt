package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavHostController

import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity

/**
 * Opens the Ticket Details screen with the provided screen data
 *
 * This function handles:
 * - Building the intent for TicketDetailsActivity
 * - Setting required extras (event tickets, dependent messaging, event info)
 * - Starting the activity
 * - Resetting the navigation state
 *
 * @param context Android context for starting the activity
 * @param navController Navigation controller for back navigation
 * @param viewModel ViewModel for handling ResetNavigation intent
 * @param ticketsBarcodeScreen The screen data containing event info and the dependent messaging flag
 */
internal fun openTicketDetails(
    context: Context,
    navController: NavHostController,
    viewModel: OrdersViewModel,
    ticketsBarcodeScreen: TicketsBarcodeScreenV2
) {
    val intent = Intent(context, TicketDetailsActivity::class.java).apply {
        // Bundle for event info
        val bundleExtras = Bundle().apply {
            // EventInfo is stored as a Parcelable under "selected_event". The receiver reads it
            // from the top-level intent extras.
            putParcelable(
                "selected_event",
                ticketsBarcodeScreen.eventInfo
            )
        }
        // Unlike the pager intent, this one does not set "ticket_display_from_start".
        putExtra("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        putExtra("should_use_dependent_message", ticketsBarcodeScreen.shouldUseAlternateDependentMessaging)
        // Copies the bundle's entries into the intent extras. Because it is added last, a key
        // clash would overwrite the extras above.
        putExtras(bundleExtras)
    }
    context.startActivity(intent)
    // Pop back and reset navigation
    navController.popBackStack()
    viewModel.invoke(OrdersViewModel.Intent.ResetNavigation)
}
