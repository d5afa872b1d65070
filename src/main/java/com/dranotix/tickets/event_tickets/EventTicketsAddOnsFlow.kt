/*
 * Process-wide holder of add-ons state: one StateFlow, starting at Idle and exposed read-only,
 * whose value each call replaces. Collectors see only the latest value, and StateFlow skips equal
 * values, so repeated ticketStateUpdated calls emit once.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object EventTicketsAddOnsFlow {
    private val _addOnsState: MutableStateFlow<EventTicketsAddOnsState> = MutableStateFlow(EventTicketsAddOnsState.Idle)
    val addOnsState: StateFlow<EventTicketsAddOnsState> = _addOnsState.asStateFlow()

    fun updateOrderId(orderId: String) {
        _addOnsState.update {
            EventTicketsAddOnsState.UpdateOrderId(orderId)
        }
    }

    fun ticketStateUpdated() {
        _addOnsState.update {
            EventTicketsAddOnsState.TicketsStateUpdated
        }
    }
}
