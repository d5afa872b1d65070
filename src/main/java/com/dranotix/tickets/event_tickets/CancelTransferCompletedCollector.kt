package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.FlowCollector

// CancelTransferCompletedCollector: Enables refresh mechanisms on completion
// Responsibility: Trigger UI updates on completion
/**
 * Collects completion signal on cancel-transfer: re-enables refresh and triggers handleRefreshTicketsView.
 */
internal class CancelTransferCompletedCollector(
    private val pagerView: TmxTicketsPagerView
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Unlike cancel-resale completion, no progress dialog is dismissed here; false does
        // nothing.
        if (value) {
            pagerView.presenter.enableRefreshTicketsView()
            pagerView.presenter.handleRefreshTicketsView()
        }
    }
}
