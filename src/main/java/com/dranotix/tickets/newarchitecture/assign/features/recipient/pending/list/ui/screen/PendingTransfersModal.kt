/*
 * Shows the pending-transfers list as an overlay that slides up from the bottom, driven by
 * EventsViewModel's UI state, and sends back presses, the screen's completion and a successful
 * acceptance into the same dismiss intent, while item taps go out to the caller.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

@Composable
fun PendingTransfersModal(
    eventsViewModel: EventsViewModel,
    onClickPendingTransfer: (PendingTransfer) -> Unit
) {
    val uiState = eventsViewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the acceptance state, so the check reruns only when that state changes; once
    // acceptance reaches Data, the list closes itself.
    LaunchedEffect(uiState.value.pendingTransferAcceptanceState) {
        if (uiState.value.pendingTransferAcceptanceState is ContentState.Data) {
            eventsViewModel.invoke(EventsViewModel.Intent.DismissPendingTransferList)
        }
    }



    // Enabled only while the list is showing, so at other times back presses go to other handlers.
    BackHandler(uiState.value.isPendingTransferListShowing) {
        eventsViewModel.invoke(EventsViewModel.Intent.DismissPendingTransferList)
    }

    // Each offset lambda returns the full height, so the panel enters from below the bottom edge
    // and leaves the same way over 300 ms.
    AnimatedVisibility(
        visible = uiState.value.isPendingTransferListShowing,
        enter = slideInVertically(animationSpec = tween(durationMillis = 300)) { it },
        exit = slideOutVertically(animationSpec = tween(durationMillis = 300)) { it }
    ) {
        PendingTransfersAssignsScreen(
            pendingTransfers = uiState.value.pendingTransfers,
            onClick = { pendingTransfer ->
                onClickPendingTransfer(pendingTransfer)
            },
            onComplete = {
                eventsViewModel.invoke(EventsViewModel.Intent.DismissPendingTransferList)
            }
        )
    }
}
