/*
 * Shows a cancel-resale dialog fragment for one ticket and closes the screen once the view model
 * reports that the cancellation finished or failed. The first callback given to the dialog sends
 * an AcceptCancelResale intent carrying the ticket to the view model. The dismiss callback goes
 * both to the dialog and to the state handling below, which shows a long error toast before
 * dismissing on failure.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.listing

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import com.dranotix.tickets.resale.CancelResaleView

@Composable
internal fun TicketsCancelListingScreen(
    onDismissCancelResale: () -> Unit,
    cancelResaleViewModel: CancelResaleViewModel,
    fragmentManager: FragmentManager,
    ticket: TmxEventTicketsResponseBody.EventTicket
) {
    val context = LocalContext.current
    val cancelResaleUiState = cancelResaleViewModel.uiState.collectAsStateWithLifecycle()
    // The dialog instance survives recompositions and is rebuilt only when the posting id changes.
    // The id is null when the ticket has no posting.
    val cancelResaleView = remember(ticket.mPosting?.postingId) {
        CancelResaleView(
            {
                cancelResaleViewModel(
                    CancelResaleViewModel.Intent.AcceptCancelResale(
                        ticket
                    )
                )
            },
            onDismissCancelResale
        )
    }
    // Keyed on the same posting id, so show runs on first composition and again only for a new
    // posting, not on every recomposition.
    LaunchedEffect(ticket.mPosting?.postingId) {
        cancelResaleView.show(fragmentManager, cancelResaleView.tag)
    }
    val isCancelResaleCompleted =
        cancelResaleUiState.value.isCancelResaleCompleted
    val isCancelResaleErrorCompleted =
        cancelResaleUiState.value.cancelResaleState
    // Restarts whenever the completed flag or the cancel state changes. Completion is checked
    // first, so if both hold, only the dismiss runs and no toast appears.
    LaunchedEffect(isCancelResaleCompleted, isCancelResaleErrorCompleted) {
        if (cancelResaleUiState.value.isCancelResaleCompleted) {
            onDismissCancelResale()
        } else if (cancelResaleUiState.value.cancelResaleState is ContentState.Error) {
            Toast.makeText(context, R.string.tickets_error_unknown, Toast.LENGTH_LONG).show()
            onDismissCancelResale()
        }
    }
}
