package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// CancelResaleCompletedFlow: Flow adapter that converts CancelResaleViewModel.State to a simple boolean signal
// Responsibility: Only convert state to completion boolean
/**
 * Flow adapter that converts [CancelResaleViewModel.State] to [Boolean] (cancel-resale completion signal).
 * Uses [CancelResaleCompletedMapper] to extract the isCancelResaleCompleted field.
 */
class CancelResaleCompletedFlow(
    private val source: Flow<CancelResaleViewModel.State>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // One Boolean per source state, in source order, with no deduplication; collect suspends
        // until source completes.
        source.collect(
            CancelResaleCompletedMapper(
                collector
            )
        )
    }
}
