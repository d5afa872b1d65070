/*
 * Forwards each received value's cancel-resale completion flag to the wrapped Boolean collector,
 * casting the value to the cancel-resale state type whatever T is.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import kotlinx.coroutines.flow.FlowCollector

class CancelResaleCompletedMapper<T>(private val collector: FlowCollector<Boolean>) :
    FlowCollector<T?> {
    override suspend fun emit(
        value: T?
    ) {
        collector.emit((value as CancelResaleViewModel.State).isCancelResaleCompleted)
    }
}
