package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import kotlinx.coroutines.flow.FlowCollector

// CancelResaleCompletedMapper: Pure mapping from State to boolean completion flag
// Responsibility: Only map field (no side effects)
/**
 * Maps [CancelResaleViewModel.State] to its isCancelResaleCompleted boolean.
 * Pure mapping -- no pagerView knowledge needed.
 */
internal class CancelResaleCompletedMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CancelResaleViewModel.State> {
    override suspend fun emit(value: CancelResaleViewModel.State) {
        // Forwards false as well as true, one value per state; the downstream collector decides
        // what to ignore.
        collector.emit(value.isCancelResaleCompleted)
    }
}
