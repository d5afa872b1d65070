/*
 * Maps each CancelTransferViewModel state to its cancelTransferred field and forwards it
 * downstream, so collectors see only that ContentState, null included, in upstream order.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel

internal class CancelTransferStateCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<ContentState<Unit>?>,
) : kotlinx.coroutines.flow.FlowCollector<CancelTransferViewModel.State> {
    override suspend fun emit(
        value: CancelTransferViewModel.State,
    ) = downstream.emit(value.cancelTransferred)
}
