/*
 * Turns a flow of CancelTransferViewModel states into a flow of their web-view cancel data,
 * passing each state through CancelTransferWebViewDataCollector; this layer drops no repeated
 * values.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel

internal class CancelTransferWebViewDataFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<CancelTransferViewModel.State>,
) : kotlinx.coroutines.flow.Flow<CancelTransferViewModel.CancelTransferViaWebViewData?> {
    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<CancelTransferViewModel.CancelTransferViaWebViewData?>,
    ) = upstream.collect(CancelTransferWebViewDataCollector(collector))
}
