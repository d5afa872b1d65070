/*
 * Forwards the cancelTransferViaWebViewData field of every CancelTransferViewModel state
 * downstream, nulls included, so receivers must skip nulls themselves, as CancelWebPageCollector
 * does.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel

internal class CancelTransferWebViewDataCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<CancelTransferViewModel.CancelTransferViaWebViewData?>,
) : kotlinx.coroutines.flow.FlowCollector<CancelTransferViewModel.State> {
    override suspend fun emit(
        value: CancelTransferViewModel.State,
    ) = downstream.emit(value.cancelTransferViaWebViewData)
}
