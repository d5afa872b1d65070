/*
 * Turns a stream of cancel-resale states into a stream of completion flags by collecting the
 * source through a mapper that forwards each state's completion flag downstream.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CancelResaleCompletedFlow(private val flow: Flow<CancelResaleViewModel.State?>) :
    Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        flow.collect(CancelResaleCompletedMapper<CancelResaleViewModel.State>(collector))
    }
}
