package com.dranotix.tickets.event_tickets

/**
 * The outcome of a jump to an order or event.
 */
enum class JumpToOrderOrEventResultType {
    SUCCESS,
    EMPTY_ID,
    NOT_FOUND,
    NETWORK_ERROR,
}
