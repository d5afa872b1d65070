package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.FlowCollector

// CancelResaleCompletedCollector: Dismisses progress dialog and re-enables refresh
// Responsibility: Finalize completion effects
/**
 * Collects completion signal: dismisses progress dialog, re-enables refresh,
 * and triggers handleRefreshTicketsView.
 */
internal class CancelResaleCompletedCollector(
    private val pagerView: TmxTicketsPagerView
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // false is ignored, and each repeated true dismisses the dialog and refreshes again.
        if (value) {
            pagerView.progressDialog.dismiss()
            pagerView.presenter.enableRefreshTicketsView()
            pagerView.presenter.handleRefreshTicketsView()
        }
    }
}
