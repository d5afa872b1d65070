/*
 * Forwards each received value's cancel-resale content state to the wrapped collector, casting the
 * value to the cancel-resale state type regardless of T.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import kotlinx.coroutines.flow.FlowCollector

class CancelResaleStateMapper<T>(private val collector: FlowCollector<ContentState<Unit>?>) :
    FlowCollector<T?> {
    override suspend fun emit(
        value: T?
    ) {
        collector.emit((value as CancelResaleViewModel.State).cancelResaleState)
    }
}
