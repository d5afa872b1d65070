/*
 * States of the add-ons flow: idle, a received order id, or tickets updated.
 */
package com.dranotix.tickets.event_tickets

sealed class EventTicketsAddOnsState {
    data object Idle : EventTicketsAddOnsState()
    data class UpdateOrderId(val orderId: String) : EventTicketsAddOnsState()
    data object TicketsStateUpdated : EventTicketsAddOnsState()
}
