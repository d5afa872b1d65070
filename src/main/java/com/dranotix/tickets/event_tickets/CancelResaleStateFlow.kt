/*
 * Turns a stream of cancel-resale states into a stream of content states, collecting the source
 * through a mapper that passes each state's resale content state on to the downstream collector.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CancelResaleStateFlow(private val flow: Flow<CancelResaleViewModel.State?>) :
    Flow<ContentState<Unit>?> {
    override suspend fun collect(
        collector: FlowCollector<ContentState<Unit>?>
    ) {
        flow.collect(CancelResaleStateMapper<CancelResaleViewModel.State>(collector))
    }
}
