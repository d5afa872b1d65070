package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import kotlinx.coroutines.flow.FlowCollector

// CancelTransferCompletedMapper: Pure mapping from State to boolean completion flag
// Responsibility: Only map field (no side effects)
/**
 * Maps [CancelTransferViewModel.State] to its isCancelTransferCompleted boolean.
 * Pure mapping -- no pagerView knowledge needed.
 */
internal class CancelTransferCompletedMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CancelTransferViewModel.State> {
    override suspend fun emit(value: CancelTransferViewModel.State) {
        // One Boolean per state, false included; repeated true values are passed on unchanged.
        collector.emit(value.isCancelTransferCompleted)
    }
}
