package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.state.ContentState
import kotlinx.coroutines.flow.FlowCollector

// CancelTransferErrorCollector: Handles cancel-transfer error state only
// Responsibility: Errors drive refresh behavior
/**
 * Collects Error state. Triggers enableRefreshTicketsView + handleRefreshTicketsView.
 * Other states are not handled.
 */
internal class CancelTransferErrorCollector(
    private val pagerView: TmxTicketsPagerView
) : FlowCollector<ContentState<Unit>> {
    override suspend fun emit(value: ContentState<Unit>) {
        // Loading is ignored, so this collector never shows or dismisses a progress dialog; only
        // Error triggers a refresh.
        when(value) {
            is ContentState.Error -> {
                pagerView.presenter.enableRefreshTicketsView()
                pagerView.presenter.handleRefreshTicketsView()
            }
            else -> { /* other states are not handled */ }
        }
    }
}
