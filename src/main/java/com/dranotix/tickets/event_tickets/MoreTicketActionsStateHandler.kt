/*
 * Applies a MoreTicketActionsState to the tickets pager view. The web view part and the seat
 * selection part are checked independently, so one state can act on both.
 */
package com.dranotix.tickets.event_tickets

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import kotlinx.coroutines.launch

/**
 * Reacts to web view and seat selection updates of MoreTicketActionsState.
 */
internal fun TmxTicketsPagerView.handleMoreTicketActionsState(moreTicketActionsState: MoreTicketActionsState) {
    if (moreTicketActionsState.webViewState is MoreTicketActionsState.WebViewState.Start) {
        lifecycleScope.launch { }
    } else if (moreTicketActionsState.webViewState is MoreTicketActionsState.WebViewState.CloseWithDeeplink) {
        Toast.makeText(this.context, "Jump to event with id " + moreTicketActionsState.webViewState.deeplink, Toast.LENGTH_LONG).show()
        lifecycleScope.launch { }
    }
    if (moreTicketActionsState.seatSelectionState is MoreTicketActionsState.SeatSelectionState.TransferViaSMS) {
        presenter.disableRefreshTicketsView()
        // Keeps the transferable tickets whose mTicketId appears in selectedEventIds. For example,
        // tickets a, b and c with the selection {a, c} give a and c, and an empty selection gives
        // an empty list.
        val transferTickets = model.transferableTickets.filter {
            moreTicketActionsState.seatSelectionState.selectedEventIds.contains(
                it.mTicketId
            )
        }
        // The transfer starts only once the lifecycle reaches RESUMED, and it is cancelled if the
        // lifecycle is destroyed.
        lifecycleScope.launchWhenResumed { transferToSms(transferTickets, true) }
    }
}
