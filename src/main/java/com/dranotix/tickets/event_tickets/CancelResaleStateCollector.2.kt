package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import kotlinx.coroutines.flow.FlowCollector

// CancelResaleStateCollector: Pure mapping — extracts cancelResaleState from state
// Responsibility: Only extract field (.cancelResaleState)
/**
 * Maps [CancelResaleViewModel.State] to its [ContentState]<[Unit]> cancel-resale field.
 * Pure mapping -- extracts the cancelResaleState property.
 */
internal class CancelResaleStateCollector(
    private val collector: FlowCollector<ContentState<Unit>>
) : FlowCollector<CancelResaleViewModel.State> {
    override suspend fun emit(value: CancelResaleViewModel.State) {
        // Forwards cancelResaleState for every upstream state, repeats included; nothing is
        // filtered or deduplicated here.
        collector.emit(value.cancelResaleState)
    }
}
