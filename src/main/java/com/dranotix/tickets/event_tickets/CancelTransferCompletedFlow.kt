package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// CancelTransferCompletedFlow: Flow adapter that converts CancelTransferViewModel.State to a simple boolean signal
// Responsibility: Only convert state to completion boolean
/**
 * Flow adapter that converts [CancelTransferViewModel.State] to [Boolean] (cancel-transfer completion signal).
 * Uses [CancelTransferCompletedMapper] to extract the isCancelTransferCompleted field.
 */
class CancelTransferCompletedFlow(
    private val source: Flow<CancelTransferViewModel.State>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect wraps the given collector in a new mapper and collects source, suspending
        // until source completes or the caller is cancelled.
        source.collect(
            CancelTransferCompletedMapper(
                collector
            )
        )
    }
}
