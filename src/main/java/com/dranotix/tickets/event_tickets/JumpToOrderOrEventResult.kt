package com.dranotix.tickets.event_tickets

/**
 * The outcome of a jump to an order or event, with a message that says it in words.
 */
data class JumpToOrderOrEventResult(
    val type: JumpToOrderOrEventResultType,
    val message: String,
)
