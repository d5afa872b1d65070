package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * This is a single shared instance, and the StateFlow keeps only the latest state.
 */
object EventTicketsAddOnsFlow {
    private val _moreTicketActionsState: MutableStateFlow<EventTicketsAddOnsState> = MutableStateFlow(EventTicketsAddOnsState.Idle)
    val moreTicketActionsState: StateFlow<EventTicketsAddOnsState> = _moreTicketActionsState.asStateFlow()

    fun updateOrderId(orderId: String) {
        _moreTicketActionsState.update {
            EventTicketsAddOnsState.UpdateOrderId(orderId)
        }
    }

    /**
     * Repeated calls emit nothing new, because StateFlow drops a value equal to the current one.
     */
    fun ticketStateUpdated() {
        _moreTicketActionsState.update {
            EventTicketsAddOnsState.TicketsStateUpdated
        }
    }
}
