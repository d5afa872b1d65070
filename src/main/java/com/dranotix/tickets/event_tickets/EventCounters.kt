/*
 * Holds the ticket, resale and transfer counts copied onto an event.
 */
package com.dranotix.tickets.event_tickets

data class EventCounters(
    val ticketCount: Int,
    val resaleCount: Int,
    val resaleSoldCount: Int,
    val transferCount: Int,
    val transferSentCount: Int,
    val transferCompleteCount: Int
)
