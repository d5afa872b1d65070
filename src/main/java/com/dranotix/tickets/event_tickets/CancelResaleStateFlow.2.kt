package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of cancel-resale content states derived from [CancelResaleViewModel.State].
 * Uses [CancelResaleStateCollector] to map state → cancel-resale content state.
 */
class CancelResaleStateFlow(
    private val source: Flow<CancelResaleViewModel.State>
) : Flow<ContentState<Unit>> {
    override suspend fun collect(collector: FlowCollector<ContentState<Unit>>) {
        // Each collect call collects source anew through a fresh mapper; nothing is cached or
        // shared between collectors.
        source.collect(
            CancelResaleStateCollector(collector)
        )
    }
}
