/*
 * Dismisses the ticket view's progress dialog when a true completion flag is emitted; false
 * emissions do nothing.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.FlowCollector

internal class CancelResaleCompletedCollector(private val ticketView: TmxSingleTicketView?) :
    FlowCollector<Boolean> {
    override suspend fun emit(
        completed: Boolean
    ) {
        if (completed) {
            ticketView!!.progressDialog.dismiss()
        }
    }
}
