package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * What the pending-tickets banner sends to its view model.
 */
sealed class PendingTicketsToastEvents {
    /** The banner was tapped. */
    data object OnViewClicked : PendingTicketsToastEvents()
}

/**
 * The work of one banner event, run by the view model in its scope.
 */
internal fun pendingTicketsToastEventHandler(
    event: PendingTicketsToastEvents,
    viewModel: PendingTicketsToastViewModel,
): suspend CoroutineScope.() -> Unit = {
    when (event) {
        PendingTicketsToastEvents.OnViewClicked -> viewModel.onViewClicked()
    }
}
