/*
 * Opens the cancel-transfer web page when web-view data arrives. It then clears that data through
 * an intent, so a later state does not reopen the page.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel

internal class CancelWebPageCollector(
    private val view: TmxTicketsPagerView,
) : kotlinx.coroutines.flow.FlowCollector<CancelTransferViewModel.CancelTransferViaWebViewData?> {

    override suspend fun emit(value: CancelTransferViewModel.CancelTransferViaWebViewData?) {
        value?.let {
            // If the presenter has no eventSource, no page opens and the data stays uncleared.
            view.presenter.eventSource?.let { eventSource ->
                view.showCancelWebPage(it.eventId, eventSource, it.forcedHostEvent, it.ticketId)
                // Consume the data so the web page is not opened again
                view.cancelTransferViewModel.invoke(CancelTransferViewModel.Intent.ClearCancelTransferWebViewData)
            }
        }
    }
}
