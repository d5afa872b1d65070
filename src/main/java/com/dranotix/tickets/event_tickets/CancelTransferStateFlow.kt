/*
 * Presents a flow of CancelTransferViewModel states as a flow of their cancelTransferred values,
 * much like map. Nothing runs until collect, and each collector gets its own upstream collection.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel

internal class CancelTransferStateFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<CancelTransferViewModel.State>,
) : kotlinx.coroutines.flow.Flow<ContentState<Unit>?> {
    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<ContentState<Unit>?>,
    ) = upstream.collect(CancelTransferStateCollector(collector))
}
